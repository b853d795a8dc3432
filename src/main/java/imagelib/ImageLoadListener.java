/*
 * Ties an image load to an ImageDetailFragment's widgets. The progress bar appears when loading
 * starts and is hidden on failure, cancellation and completion. Only completion also calls
 * attacher.update, which refits the newly set bitmap to the view and drops any zoom.
 */
package imagelib;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the fragment's spinner while its image loads, and fits the loaded image for zooming.
 */
class ImageLoadListener implements ImageLoadingListener {

    final ImageDetailFragment fragment;

    ImageLoadListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        fragment.progressBar.setVisibility(View.GONE);
        // Without this the attacher would keep the fit computed for the earlier or empty drawable.
        fragment.attacher.update();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
