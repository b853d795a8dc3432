package imagelib;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows web or local images in ImageViews through Universal Image Loader, with memory and disk
 * caching. The int argument is the drawable shown while loading, for an empty url and on failure.
 */
public class DetailImageLoader {

    public static void load(Context context, String url, ImageView imageView, int defaultImage) {
        show(url, imageView, defaultImage, null);
    }

    public static void load(Context context, String url, ImageView imageView, ImageLoadListener listener) {
        // ImageLoadListener implements the library's ImageLoadingListener, so it passes straight
        // through. The 0 means no placeholder, so the listener's own progress display is what
        // shows while loading.
        show(url, imageView, 0, listener);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView, int defaultImage) {
        show(url, imageView, defaultImage, null);
    }

    public static void loadPicture(Context context, String url, ImageView imageView, int defaultImage) {
        show(url, imageView, defaultImage, null);
    }

    public static void loadImageWithDefault(Context context, String url, ImageView imageView, int defaultImage) {
        show(url, imageView, defaultImage, null);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        show(url, imageView, 0, null);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int defaultImage) {
        show(url, imageView, defaultImage, null);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int defaultImage) {
        show(url, imageView, defaultImage, null);
    }

    public static void display(Context context, String url, ImageView imageView) {
        show(url, imageView, 0, null);
    }

    public static void display(Context context, String url, ImageView imageView, int defaultImage) {
        show(url, imageView, defaultImage, null);
    }

    /**
     * A plain file path gets the "file://" scheme the loader needs. 0 means no placeholder.
     */
    private static void show(String url, ImageView imageView, int defaultImage, ImageLoadingListener listener) {
        if (url != null && url.startsWith("/")) {
            url = "file://" + url;
        }
        // Options are built anew on each call. Caching in memory and on disk lets the same url
        // reappear without another download or decode.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage).showImageForEmptyUri(defaultImage).showImageOnFail(defaultImage)
                .cacheInMemory(true).cacheOnDisk(true).build();
        // The load runs asynchronously and is bound to this view, so a later call for the same
        // view replaces this one.
        ImageLoader.getInstance().displayImage(url, imageView, options, listener);
    }
}
