/*
 * Forwards a tap on a draft's delete button to the adapter's listener, with the row position fixed
 * when the row was bound.
 */
package app.adapter;

import android.view.View;

class DraftDeleteClickListener implements View.OnClickListener
{
    final int position;
    final DraftBoxAdapter adapter;

    DraftDeleteClickListener(DraftBoxAdapter adapter, int i)
    {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.listener.onDelete(position);
    }
}
