/*
 * Holds a row's text view, set by the adapter right after inflation.
 */
package app.adapter;

import android.widget.TextView;

public class RightItemViewHolder {
    TextView textView;
    final RightItemAdapter adapter;

    public RightItemViewHolder(RightItemAdapter adapter) {
        this.adapter = adapter;
    }
}
