/*
 * Holds progress clamped to 0..max and redraws on each change. onDraw fits a square inside the
 * padding, paints the disc, then a filled wedge whose sweep is the progress fraction of 360
 * degrees.
 */
package httputils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws progress out of max as a pie slice over a grey disc, starting at 12 o'clock.
 */
public class ProgressPieView extends View {

    int progress;
    int max = 100;
    /** Milliseconds between the one-unit steps of PieProgressHandler. */
    int animationDelay = 25;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ProgressPieView(Context context) {
        this(context, null);
    }

    public ProgressPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(0xFF3F8FD2);
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned: 150 with max 100 draws a full circle, and -5 draws none.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The smaller padded side sets the square, so a 200x120 view without padding gets a
        // 120-pixel disc at its top left.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        oval.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + size, getPaddingTop() + size);
        canvas.drawOval(oval, backgroundPaint);
        // Start angle -90 points straight up; progress 25 of 100 sweeps 90 degrees clockwise.
        canvas.drawArc(oval, -90, 360f * progress / max, true, progressPaint);
    }
}
