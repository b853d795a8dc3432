/*
 * Lists the user's collected posts, one row per MyCollectionBean, reusing the item_attention
 * layout with a MyCollectionHolder bound to the same view ids. The user name, time, sex and avatar
 * come from the bean's reply. The content line combines a string resource with the post title.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bean.MyCollectionBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionAdapter extends BaseAdapter {
    private List<MyCollectionBean> collections;

    public MyCollectionAdapter(List<MyCollectionBean> collections) {
        this.collections = collections;
    }

    public void setCollections(List<MyCollectionBean> collections) {
        // A null list is ignored, so the adapter keeps showing its current data.
        if (collections != null) {
            this.collections = collections;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return collections == null ? 0 : collections.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyCollectionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(AppContext.getInstance())
                    .inflate(R.layout.item_attention, null);
            holder = new MyCollectionHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyCollectionHolder) convertView.getTag();
        }

        // Every value in the row is read through getReply() except the title, so each bean must
        // carry a reply.
        holder.usernameText.setText(collections.get(position).getReply().getUsername());
        // For a title of X the text becomes the collect_meg string followed by 《X》, with the title
        // wrapped in book-title brackets.
        holder.contentText.setText(AppContext.getInstance().getString(R.string.collect_meg)
                + "《" + collections.get(position).getTitle() + "》");
        holder.timeText.setText(collections.get(position).getReply().getCreate_time());
        // The reply's sex chooses the drawable passed with its avatar URL: "男" gives img_head01,
        // "女" gives img_head02, and anything else gives logon_icon.
        if (collections.get(position).getReply().getSex().equals("男")) {
            DetailImageLoader.load(AppContext.getInstance(), collections.get(position).getReply().getAvatar_url(),
                    holder.avatarImage, R.drawable.img_head01);
        } else if (collections.get(position).getReply().getSex().equals("女")) {
            DetailImageLoader.load(AppContext.getInstance(), collections.get(position).getReply().getAvatar_url(),
                    holder.avatarImage, R.drawable.img_head02);
        } else {
            DetailImageLoader.load(AppContext.getInstance(), collections.get(position).getReply().getAvatar_url(),
                    holder.avatarImage, R.drawable.logon_icon);
        }

        return convertView;
    }
}
