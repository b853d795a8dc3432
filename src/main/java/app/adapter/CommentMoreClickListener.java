/*
 * Click handler for a row's more view that reports its fixed position through the adapter
 * listener's onItem callback.
 */
package app.adapter;

import android.view.View;

class CommentMoreClickListener implements View.OnClickListener{

    final CommentListAdapter adapter;
    final int position;

    CommentMoreClickListener(CommentListAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItem(position);
    }
}
