/*
 * Holds a grid cell's name view so the adapter can skip repeated findViewById lookups.
 */
package app.adapter;

import android.widget.TextView;

public class ClassGridViewHolder {
    TextView nameView;
    final ClassGridAdapter adapter;
    public ClassGridViewHolder(ClassGridAdapter adapter) {
        this.adapter = adapter;
    }
}
