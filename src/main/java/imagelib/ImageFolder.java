package imagelib;

import java.util.ArrayList;
import java.util.List;

/**
 * A directory of images: its path, cover image and images, newest first.
 */
class ImageFolder {

    final SelectPictureActivity activity;
    String dir;
    String cover;
    List<ImageItem> images = new ArrayList<ImageItem>();

    ImageFolder(SelectPictureActivity activity) {
        this.activity = activity;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /** The last part of dir, e.g. "Camera" for "/sdcard/DCIM/Camera". */
    public String getName() {
        return dir.substring(dir.lastIndexOf('/') + 1);
    }
}
