/*
 * Renders a list of comments, each with author, avatar, time, text, a reply count and a preview of
 * up to two replies. Rows are recycled through a holder stored as the view tag. Taps on the more
 * button and on the whole row go through listeners that carry the row's position back to this
 * adapter. The adapter's public listener field receives them.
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

public class CommentListAdapter extends BaseAdapter
{
    private Context context;
    private List<CommentListBean> comments;
    /**
     * Read by the click listeners created in getView, so it must be set before a row is tapped.
     */
    public OnItemListener listener;

    public CommentListAdapter(Context context, List<CommentListBean> comments)
    {
        this.context = context;
        this.comments = comments;
    }

    public void setListener(OnItemListener listener)
    {
        this.listener = listener;
    }

    public void setComments(List<CommentListBean> comments)
    {
        // A null list is ignored and the previous comments stay shown.
        if(comments != null)
        {
            this.comments = comments;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public Object getItem(int position)
    {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        CommentListViewHolder holder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.item_discuss_list, null);
            holder = new CommentListViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentListViewHolder) convertView.getTag();
        }
        holder.titleView.setText(comments.get(position).getUsername());
        DetailImageLoader.loadAvatar(AppContext.getInstance(), comments.get(position).getAvatar_url(), holder.headView, R.drawable.head_icon);
        holder.timeView.setText(comments.get(position).getOp_time());
        holder.contentView.setText(comments.get(position).getContent());
        // Visibility is set explicitly because a recycled row may still carry the state of another
        // comment.
        if(comments.get(position).getReply().size() > 0)
        {
            holder.firstLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.firstLayout.setVisibility(View.GONE);
        }

        // The count comes from reply_count, not from the size of the reply list, so it can exceed
        // the two previews shown.
        holder.numView.setText(comments.get(position).getReply_count() + "");
        // With one reply the second preview is hidden. With two or more, both previews are filled,
        // and replies past the second are not shown.
        if(comments.get(position).getReply().size() >= 1)
        {
            // The replier's name is followed by a full-width colon.
            holder.name1View.setText(comments.get(position).getReply().get(0).getUsername() + "：");
            holder.content1View.setText(comments.get(position).getReply().get(0).getContent());
            holder.secondLayout.setVisibility(View.GONE);
        }
        if(comments.get(position).getReply().size() >= 2)
        {
            holder.secondLayout.setVisibility(View.VISIBLE);
            holder.name2View.setText(comments.get(position).getReply().get(1).getUsername() + "：");
            holder.content2View.setText(comments.get(position).getReply().get(1).getContent());
        }

        // New listeners are bound on every call, so a recycled row reports its current position
        // and not the one it was created for.
        holder.moreView.setOnClickListener(new CommentMoreClickListener(this, position));
        holder.allLayout.setOnClickListener(new CommentRowClickListener(this, position));
        return convertView;

    }
}
