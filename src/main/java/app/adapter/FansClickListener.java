/*
 * Reports a tap on a row's fans area to the adapter's listener with the position captured when the
 * row was bound.
 */
package app.adapter;

import android.view.View;

class FansClickListener implements View.OnClickListener {
    final AttentionAdapter adapter;
    final int position;

    FansClickListener(AttentionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onFansClick(position);
    }
}
