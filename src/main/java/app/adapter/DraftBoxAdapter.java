/*
 * Lists saved drafts, each with a title, a formatted save time and delete and modify buttons. Rows
 * are recycled through a tagged holder. Each button forwards its row position to the public
 * DraftItemListener, which the caller sets through setListener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import database.PushCache;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DraftBoxAdapter extends BaseAdapter
{

    private List<PushCache> drafts;
    public DraftItemListener listener;

    public DraftBoxAdapter(List<PushCache> cache)
    {
        this.drafts = cache;
    }

    public void setListener(DraftItemListener listener)
    {
        this.listener = listener;
    }

    public void setDrafts(List<PushCache> drafts)
    {
        // Null is ignored and the current drafts are kept.
        if(drafts != null)
        {
            this.drafts = drafts;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return drafts == null ? 0 : drafts.size();
    }

    @Override
    public Object getItem(int position)
    {
        return drafts.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DraftViewHolder holder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.item_draft_box, null);
            holder = new DraftViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (DraftViewHolder) convertView.getTag();
        }
        holder.titleView.setText(drafts.get(position).getTitle());
        // getCurrentTime is read as epoch milliseconds and formatted as year-month-day hour:minute
        // in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = sdf.format(new Date(drafts.get(position).getCurrentTime()));
        holder.timeView.setText(date);
        // Rebinding on each call keeps recycled buttons pointing at the row now shown.
        holder.deleteView.setOnClickListener(new DraftDeleteClickListener(this, position));
        holder.modifyView.setOnClickListener(new DraftModifyClickListener(this, position));
        return convertView;
    }
}
