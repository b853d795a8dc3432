package app.adapter;

import android.view.View;

/**
 * Reports the row position captured at creation to the adapter's listener.
 */
class ItemClickListenerOne implements View.OnClickListener{

    final CommentListAdapter outer;
    final int position;

    ItemClickListenerOne(CommentListAdapter outer,int position){
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.listener.onItem(position);
    }
}
