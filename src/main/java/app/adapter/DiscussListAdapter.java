/*
 * Feeds a list of replies to a ListView, one item_discuss_list row per reply, reusing recycled
 * rows through a DiscussListHolder stored as the view's tag. setReplies swaps in a new list and
 * refreshes. getView fills in the username, avatar, time and content, and hides the nested layout
 * and count views.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bean.CommentListBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

import java.util.List;

/**
 * 回复所发帖子的adapter
 */
public class DiscussListAdapter extends BaseAdapter {
    private List<CommentListBean.Reply> replies;
    private Context context;

    public DiscussListAdapter(Context context, List<CommentListBean.Reply> replies) {
        this.context = context;
        this.replies = replies;
    }

    public void setReplies(List<CommentListBean.Reply> replies) {
        // A null argument is ignored, so the previous list stays in place and no refresh happens.
        if (replies != null) {
            this.replies = replies;
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are not reached for it.
        return replies == null ? 0 : replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CommentListBean.Reply reply = replies.get(position);
        DiscussListHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.item_discuss_list,
                    null);
            holder = new DiscussListHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (DiscussListHolder) convertView.getTag();
        }

        holder.titleText.setText(reply.getUsername());
        DetailImageLoader.load(AppContext.getInstance(), reply.getAvatar_url(), holder.headImage,
                R.drawable.head_icon);

        holder.timeText.setText(reply.getOp_time());
        holder.contentText.setText(reply.getContent());

        // Both are set to GONE on every bind, so a recycled row never keeps them visible.
        holder.linearLayout.setVisibility(View.GONE);
        holder.numText.setVisibility(View.GONE);
        return convertView;
    }
}
