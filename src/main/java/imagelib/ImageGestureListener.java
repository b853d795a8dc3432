/*
 * Gesture callback for a PhotoViewAttacher: a long press goes to the attacher's longClickListener
 * with its image view as the clicked view. The press is ignored when no listener is set.
 */
package imagelib;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ImageGestureListener extends GestureDetector.SimpleOnGestureListener {

    final PhotoViewAttacher photoViewAttacher;

    ImageGestureListener(PhotoViewAttacher attacher) {
        photoViewAttacher = attacher;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (photoViewAttacher.longClickListener != null) {
            photoViewAttacher.longClickListener.onLongClick(photoViewAttacher.getImageView());
        }
    }
}
