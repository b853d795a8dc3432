/*
 * Lists comments on the user's posts, one item_comment row per MyDiscussBean, reusing recycled
 * rows through a MyDiscussHolder in the view tag. Each bind first colours the content by the
 * reply's read flag. It then fills in the commenter's name, post title, content and time, and
 * loads the avatar with a drawable chosen by sex.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bean.MyDiscussBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

import java.util.List;

/**
 * 我的评论adapter
 */
public class  MyDiscussAdapter extends BaseAdapter {
    private List<MyDiscussBean> discussions;

    public MyDiscussAdapter(List<MyDiscussBean> discussions) {
        this.discussions = discussions;
    }

    public void setDiscussions(List<MyDiscussBean> discussions) {
        // A null list is ignored and no refresh is triggered.
        if (discussions != null) {
            this.discussions = discussions;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return discussions == null ? 0 : discussions.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position rather than the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyDiscussHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(AppContext.getInstance())
                    .inflate(R.layout.item_comment, null);
            holder = new MyDiscussHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyDiscussHolder) convertView.getTag();
        }
        //判断是否已读
        if(discussions.get(position).getReply().getIs_read().equals("0")){
            holder.contentText.setTextColor(Color.parseColor("#333333"));
        }else if (discussions.get(position).getReply().getIs_read().equals("1")){
            holder.contentText.setTextColor(Color.parseColor("#AEAEAE"));
        }
        // The commenter's username goes into the view the holder calls addressText.
        holder.addressText.setText(discussions.get(position).getReply().getUsername());
        holder.titleText.setText(discussions.get(position).getTitle());
        holder.contentText.setText(discussions.get(position).getReply().getContent());
        holder.timeText.setText(discussions.get(position).getReply().getCreate_time());
        // "男" selects img_head01, "女" selects img_head02, and any other value selects logon_icon
        // as the drawable passed with the avatar URL.
        if(discussions.get(position).getReply().getSex().equals("男")){
            DetailImageLoader.load(AppContext.getInstance(), discussions.get(position).getReply().getAvatar_url(),
                    holder.avatarImage, R.drawable.img_head01);
        }else if(discussions.get(position).getReply().getSex().equals("女")){
            DetailImageLoader.load(AppContext.getInstance(), discussions.get(position).getReply().getAvatar_url(),
                    holder.avatarImage, R.drawable.img_head02);
        }else{
            DetailImageLoader.load(AppContext.getInstance(), discussions.get(position).getReply().getAvatar_url(),
                    holder.avatarImage, R.drawable.logon_icon);
        }

        return convertView;
    }
}
