package custem;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shows the letter picked on the letter bar big in its middle, and hides again a moment later.
 */
public class ClickCity extends TextView implements Runnable {

    public ClickCity(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setVisibility(INVISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) * 0.6f);
    }

    public void setText(String letter) {
        super.setText(letter);
        setVisibility(VISIBLE);
        removeCallbacks(this);
        postDelayed(this, 800);
    }

    /**
     * Hides the letter.
     */
    @Override
    public void run() {
        setVisibility(INVISIBLE);
    }
}
