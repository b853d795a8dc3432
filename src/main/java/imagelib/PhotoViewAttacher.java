package imagelib;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Adds pinch zoom, double-tap zoom and drag to an ImageView. The image is fitted centred; the
 * user's zoom and pan live in drawMatrix on top of that fit.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener,
        GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {

    /** Receives single taps on the image view, at view coordinates. */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;
    private static final float MID_SCALE = 2f;

    static Interpolator interpolator = new AccelerateDecelerateInterpolator();
    int zoomDuration = 200;
    View.OnLongClickListener longClickListener;

    private final WeakReference<ImageView> imageViewRef;
    private final Matrix baseMatrix = new Matrix();
    final Matrix drawMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private OnPhotoTapListener photoTapListener;
    private float lastX;
    private float lastY;

    public PhotoViewAttacher(ImageView imageView) {
        imageViewRef = new WeakReference<ImageView>(imageView);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        gestureDetector = new GestureDetector(imageView.getContext(), new ImageGestureListener(this));
        gestureDetector.setOnDoubleTapListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public ImageView getImageView() {
        return imageViewRef.get();
    }

    /** The user's zoom: 1 is the fitted size. */
    public float getScale() {
        drawMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Fits the current drawable centred in the view again and drops any zoom. Call it after the
     * drawable changes.
     */
    public void update() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        Drawable d = imageView.getDrawable();
        baseMatrix.reset();
        drawMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, imageView.getWidth(), imageView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        updateMatrix();
    }

    /**
     * Keeps the image within bounds (centred where smaller than the view, edge to edge where
     * larger) and shows it with the fit and drawMatrix combined.
     */
    void updateMatrix() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(drawMatrix);
        Drawable d = imageView.getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            displayMatrix.mapRect(rect);
            float dx = offset(rect.left, rect.right, imageView.getWidth());
            float dy = offset(rect.top, rect.bottom, imageView.getHeight());
            drawMatrix.postTranslate(dx, dy);
            displayMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(displayMatrix);
    }

    private static float offset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0;
    }

    private void zoomTo(float scale, float x, float y) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            ViewPostHelper.post(imageView, new ZoomAnimator(this, getScale(), scale, x, y));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A zoomed image takes drags, and a pinch takes two fingers, instead of the parent pager.
        if (v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Drags follow the centre of the fingers still down; a change of fingers only resets it.
        int up = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0;
        float y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != up) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        x /= count;
        y /= count;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            drawMatrix.postTranslate(x - lastX, y - lastY);
            updateMatrix();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ImageView imageView = getImageView();
        if (photoTapListener != null && imageView != null) {
            photoTapListener.onPhotoTap(imageView, e.getX(), e.getY());
            return true;
        }
        return false;
    }

    /** Zooms in to MID_SCALE at the tap, or back out to the fit when zoomed in. */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        zoomTo(getScale() > 1f ? 1f : MID_SCALE, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float next = getScale() * factor;
        if (next <= MAX_SCALE && next >= 0.5f) {
            drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            updateMatrix();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    /** An image pinched below its fitted size springs back. */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        ImageView imageView = getImageView();
        if (imageView != null && getScale() < 1f) {
            zoomTo(1f, imageView.getWidth() / 2f, imageView.getHeight() / 2f);
        }
    }
}
