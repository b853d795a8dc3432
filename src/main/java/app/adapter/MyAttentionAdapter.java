/*
 * Lists the user's followed accounts, one item_attention row per MyAttentionBean, reusing recycled
 * rows through a MyAttentionHolder kept in the view tag. Each row shows the username, creation
 * time and a fixed message string. The avatar is loaded with a drawable chosen by the sex field.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bean.MyAttentionBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

import java.util.List;

/**
 * 我的关注
 */
public class MyAttentionAdapter extends BaseAdapter {
    private List<MyAttentionBean> attentions;

    public MyAttentionAdapter(List<MyAttentionBean> attentions) {
        this.attentions = attentions;
    }

    public void setAttentions(List<MyAttentionBean> attentions) {
        // A null list is ignored, keeping the current data without a refresh.
        if(attentions != null) {
            this.attentions = attentions;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return attentions == null ? 0 : attentions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the bean at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyAttentionHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(AppContext.getInstance())
                    .inflate(R.layout.item_attention, null);
            holder = new MyAttentionHolder(this,convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyAttentionHolder) convertView.getTag();
        }

        holder.usernameText.setText(attentions.get(position).getUsername());
        // The message text comes from a string resource and is the same for every row.
        holder.contentText.setText(AppContext.getInstance().getString(R.string.atton_meg));
        holder.timeText.setText(attentions.get(position).getCreate_time());
        // "男" selects img_head01, "女" selects img_head02, and any other value selects logon_icon
        // as the drawable handed to the loader together with the avatar URL.
        if(attentions.get(position).getSex().equals("男")){
            DetailImageLoader.load(AppContext.getInstance(), attentions.get(position).getAvatar_url(),
                    holder.avatarImage, R.drawable.img_head01);
        }else if(attentions.get(position).getSex().equals("女")){
            DetailImageLoader.load(AppContext.getInstance(), attentions.get(position).getAvatar_url(),
                    holder.avatarImage, R.drawable.img_head02);
        }else{
            DetailImageLoader.load(AppContext.getInstance(), attentions.get(position).getAvatar_url(),
                    holder.avatarImage, R.drawable.logon_icon);
        }

        return convertView;
    }
}
