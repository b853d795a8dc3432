/*
 * Forwards a tap on a fan's follow button to the adapter's listener, with the bound row position
 * and that row's button view.
 */
package app.adapter;

import android.view.View;

class FansAttentionClickListener implements View.OnClickListener {
    final FansViewHolder holder;
    final int position;
    final FansAdapter adapter;

    FansAttentionClickListener(FansAdapter adapter, int i, FansViewHolder holder) {
        this.adapter = adapter;
        position = i;
        this.holder = holder;
    }

    public void onClick(View view) {
        adapter.listener.onAttentionClick(position, holder.attentionView);
    }
}
