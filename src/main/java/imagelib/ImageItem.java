package imagelib;

/**
 * One image file on the device.
 */
class ImageItem {

    final SelectPictureActivity activity;
    final String path;

    ImageItem(SelectPictureActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }
}
