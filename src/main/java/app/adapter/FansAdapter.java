/*
 * Lists fans with avatar, name, description and a follow button whose text, background and colour
 * reflect the fan's state. Rows are recycled through a tagged holder. Each bind attaches fresh
 * listeners that report the row position to the public FansActionListener, and for the button, its
 * view as well.
 */
package app.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bean.FansBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

import java.util.List;

public class FansAdapter extends BaseAdapter
{
    private List<FansBean> fans;
    /**
     * Called directly by the click listeners, so it must be set before a row is tapped.
     */
    public FansActionListener listener;

    public FansAdapter(List<FansBean> fans)
    {
        this.fans = fans;
    }

    public void setListener(FansActionListener listener)
    {
        this.listener = listener;
    }

    public void setFans(List<FansBean> fans)
    {
        // Null is ignored and the current fans stay.
        if(fans != null)
        {
            this.fans = fans;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return fans == null ? 0 : fans.size();
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        FansViewHolder holder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.item_fans, null);
            holder = new FansViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FansViewHolder) convertView.getTag();
        }
        // Every field is reset on each bind because the row may be a recycled one.
        holder.nameView.setText(fans.get(position).getUsername());
        holder.describeView.setText(fans.get(position).getDescribe());
        DetailImageLoader.loadAvatar(AppContext.getInstance(), fans.get(position).getAvatar_url(), holder.headView, R.drawable.head_icon);
        // State 0 shows the attention label in the button style. Any other value shows the
        // no_attention label in grey.
        if(fans.get(position).getState() == 0)
        {
            holder.attentionView.setText(AppContext.getInstance().getString(R.string.attention));
            holder.attentionView.setBackgroundResource(R.drawable.button_style);
            holder.attentionView.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.title_color));
        }
        else
        {
            holder.attentionView.setText(AppContext.getInstance().getString(R.string.no_attention));
            holder.attentionView.setBackgroundResource(R.drawable.button_indicator);
            holder.attentionView.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.text_gray_color));

        }
        // The holder is captured so the listener gets this row's button view and can restyle it
        // after a tap.
        holder.attentionView.setOnClickListener(new FansAttentionClickListener(this, position, holder));
        holder.fansLayout.setOnClickListener(new FansItemClickListener(this, position));
        return convertView;
    }
}
