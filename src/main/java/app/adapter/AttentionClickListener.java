/*
 * Forwards a tap on a row's attention button to the adapter's listener, passing the position
 * captured at bind time and the button itself, looked up through the holder as a TextView.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import base.ViewHolder;

import com.example.wls.demo.R;

class AttentionClickListener implements View.OnClickListener {
    final AttentionAdapter adapter;
    final int position;
    final ViewHolder holder;

    AttentionClickListener(AttentionAdapter adapter, int position, ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAttentionClick(position,(TextView)holder.findView(R.id.attention_btn));
    }
}
