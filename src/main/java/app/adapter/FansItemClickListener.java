/*
 * Forwards a tap on a whole fan row to the adapter's listener as onItemClick, with the row
 * position captured at bind time.
 */
package app.adapter;

import android.view.View;

class FansItemClickListener implements android.view.View.OnClickListener
{

    final int position;
    final FansAdapter adapter;

    FansItemClickListener(FansAdapter adapter, int i)
    {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View view)
    {
        adapter.listener.onItemClick(position);
    }
}
