/*
 * Runnable that animates the attacher's zoom from startScale to endScale around a pivot over
 * zoomDuration. Each run maps elapsed time through the attacher's shared interpolator, applies a
 * relative postScale to drawMatrix and calls updateMatrix. It then reposts itself through
 * ViewPostHelper until progress reaches 1, and stops early if the image view is gone.
 */
package imagelib;

import android.widget.ImageView;

class ZoomAnimator implements Runnable {

    final PhotoViewAttacher attacher;

    private final float endScale;
    private final float startScale;
    private final float pivotX;
    private final float pivotY;
    private final long startTime;

    public ZoomAnimator(PhotoViewAttacher photoViewAttacher, float startScale, float endScale, float pivotX, float pivotY) {
        attacher = photoViewAttacher;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.endScale = endScale;
    }

    private float getInterpolatedProgress() {
        // Elapsed time over zoomDuration, capped at 1; e.g. 100 ms of a 200 ms duration gives 0.5.
        float progress = Math.min(1f, (float) (System.currentTimeMillis() - startTime) / attacher.zoomDuration);
        return PhotoViewAttacher.interpolator.getInterpolation(progress);
    }

    @Override
    public void run() {
        ImageView imageView = attacher.getImageView();
        if (null == imageView) {
            return;
        }
        float t = this.getInterpolatedProgress();
        // Scales relative to the current scale: start 1, end 3 and t 0.5 give a target of 2, and
        // at a current scale of 1.5 the factor is 2 / 1.5, about 1.33.
        float deltaScale = (startScale + (endScale - startScale) * t) / attacher.getScale();
        attacher.drawMatrix.postScale(deltaScale, deltaScale, pivotX, pivotY);
        attacher.updateMatrix();

        if (t < 1f) {
            ViewPostHelper.post(imageView, this);
        }
    }
}
