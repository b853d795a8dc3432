/*
 * Forwards a tap on a draft's modify button to the adapter's listener, passing the position
 * captured when the row was bound.
 */
package app.adapter;

import android.view.View;

class DraftModifyClickListener implements android.view.View.OnClickListener
{
    final int position;
    final DraftBoxAdapter adapter;


    DraftModifyClickListener(DraftBoxAdapter adapter, int i)
    {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.listener.onModify(position);
    }
}
