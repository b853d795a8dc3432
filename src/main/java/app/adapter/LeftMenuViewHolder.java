/*
 * Caches a menu row's text view so recycled rows skip the lookup.
 */
package app.adapter;

import android.widget.TextView;

public class LeftMenuViewHolder {
    TextView textView;
    final LeftMenuAdapter adapter;

    public LeftMenuViewHolder(LeftMenuAdapter adapter) {
        this.adapter = adapter;
    }

}
