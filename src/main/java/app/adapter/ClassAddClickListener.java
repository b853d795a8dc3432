/*
 * Click handler bound to one row that forwards that row's position to the adapter's selection
 * listener when the add button is clicked.
 */
package app.adapter;

import android.view.View;

class ClassAddClickListener implements View.OnClickListener {
    final ClassListAdapter adapter;
    final int position;
    ClassAddClickListener(ClassListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(position);
    }
}
