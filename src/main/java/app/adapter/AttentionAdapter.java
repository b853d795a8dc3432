/*
 * Binds AttentionBean rows into the item_fans layout and routes taps on each row to an
 * OnFansActionListener. convert fills in the name, avatar and description, then attaches fresh
 * AttentionClickListener and FansClickListener objects. Those listeners read the adapter's public
 * listener field when clicked, so setListener must run before any row can be tapped.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import base.BaseListAdapter;
import base.ViewHolder;

import bean.AttentionBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

public class AttentionAdapter extends BaseListAdapter<AttentionBean> {
    public OnFansActionListener listener;

    public AttentionAdapter(Context context) {
        super(context, R.layout.item_fans);
    }

    public void setListener(OnFansActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, AttentionBean obj, final int pos) {
        holder.setText(R.id.name_tv,obj.getUsername());
        holder.setImageUrl(R.id.head_img,obj.getAvatar_url());
        holder.setText(R.id.describe_tv,obj.getDescribe());
        DetailImageLoader.load(AppContext.getInstance(), obj.getAvatar_url(),
                (ImageView)holder.findView(R.id.head_img), R.drawable.head_icon);

        // A new listener is created on every bind, so a recycled row always reports the position
        // it currently shows.
        holder.findView(R.id.attention_btn).setOnClickListener(new AttentionClickListener(this, pos, holder));
        holder.findView(R.id.fans_linear).setOnClickListener(new FansClickListener(this, pos));

    }

    @Override
    public boolean isEnabled(int position) {
        return this.getItemViewType(position) == 1;
    }
}
