/*
 * TextView that rewraps its own text character by character to fit its content width, so long
 * words break mid-word instead of at spaces. Rewrapping only runs during measurement when both
 * dimensions are exact and the view already has a size, and it can be switched off.
 */
package view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

	private boolean autoSplit = true;
	
	public MyTextView(Context context) {
		super(context);
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	// Re-wraps the text so that every line fits the content width, breaking at any character.
	private String splitText(TextView tv) {
		final String oriText = tv.getText().toString();
		final Paint tp = tv.getPaint();
		// Content width excludes padding, since text is drawn only between the paddings.
		final float tvWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
		StringBuilder text = new StringBuilder();
		// Carriage returns are dropped and each existing line is wrapped on its own.
		String[] oriTexts = oriText.replaceAll("\r", "").split("\n");
		for (String str : oriTexts) {
			if (tp.measureText(str) <= tvWidth) {
				text.append(str);
			} else {
				float lineWidth = 0;
				for (int i = 0; i != str.length(); ++i) {
					char c = str.charAt(i);
					lineWidth += tp.measureText(String.valueOf(c));
					// A character wider than the whole line goes alone on its own line.
					if (lineWidth <= tvWidth || lineWidth == tp.measureText(String.valueOf(c))) {
						text.append(c);
					} else {
						text.append("\n");
						lineWidth = 0;
						// The character that overflowed is retried as the first one of the new
						// line; for width 100 and 30-pixel characters, "abcd" becomes "abc\nd".
						--i;
					}
				}
			}
			text.append("\n");
		}
		// Every segment got a trailing newline; the last one is removed unless the original text
		// ended with one, so empty text yields "".
		if (!oriText.endsWith("\n")) {
			text.deleteCharAt(text.length() - 1);
		}
		return text.toString();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Needs fixed dimensions and a prior layout, because splitText uses the current width.
		if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
			if (getWidth() > 0 && getHeight() > 0) {
				if(autoSplit){
					String finalStr = splitText(this);
					if (!TextUtils.isEmpty(finalStr)) {
						// Empty results are skipped, leaving empty text as it was.
						setText(finalStr);
					}
				}
			}
		}	
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAutoSplitEnabled(boolean autoSplit){
		this.autoSplit = autoSplit;
	}

}
