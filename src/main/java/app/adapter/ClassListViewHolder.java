/*
 * Keeps a class row's name and add-button views, which the list adapter fills in right after
 * inflating the row.
 */
package app.adapter;

import android.widget.TextView;

public class ClassListViewHolder {
    TextView nameView;
    final ClassListAdapter adapter;

    TextView addView;
    public ClassListViewHolder(ClassListAdapter adapter) {
        this.adapter = adapter;
    }
}
