/*
 * Draws the 26 letters in equal-height cells down the view and maps each touch height to a cell.
 * The selected index bolds its letter, is cleared on lift or cancel, and gates the listener so
 * only a change of cell is reported.
 */
package custem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical A-Z bar. Touching or dragging over a letter reports it to the listener once per letter.
 */
public class CitySelect extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterSelectListener listener;
    /**
     * -1 means no letter is touched; 0 to 25 is the bolded, last reported index.
     */
    private int selected = -1;

    public CitySelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(LetterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        // Text size is 80% of the smaller of cell height and view width, so a narrow bar still
        // fits each letter.
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setFakeBoldText(i == selected);
            // Subtracting half of ascent plus descent centres the glyph vertically in its cell.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else {
            // On a 260-pixel view each cell is 10 pixels, so y = 35 gives index 3 (D); touches
            // above or below the view clamp to A or Z.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            if (index != selected) {
                selected = index;
                if (listener != null) {
                    listener.onLetterSelected(index, LETTERS[index]);
                }
            }
        }
        invalidate();
        // Returning true keeps move and up events coming to this view.
        return true;
    }
}
