/*
 * Forwards each click to its ViewHolder's onHeadClick; ViewHolder attaches it to the head_id text
 * view.
 */
package base;

import android.view.View;

class ViewHolderClickListener implements View.OnClickListener {
    final ViewHolder holder;

    ViewHolderClickListener(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.onHeadClick();
    }
}
