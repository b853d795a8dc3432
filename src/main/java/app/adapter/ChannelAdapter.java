/*
 * Backs a grid of channels: each cell shows a channel name, plus a delete badge while editing is
 * on. The adapter holds the caller's list and reorders it in place through moveChannel. It also
 * tracks one selected position, whose cell is drawn with empty text. Every setter changes state
 * and then calls notifyDataSetChanged, so the grid redraws from the shared list and flags.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.ChannelBean;

import com.example.wls.demo.R;

import java.util.List;

public class ChannelAdapter extends BaseAdapter
{
    private List<ChannelBean> channels;

    private Context context;
    /**
     * -1 matches no cell, so every name is shown.
     */
    private int selectedPosition = -1;
    private boolean editable;

    public ChannelAdapter(Context context, List<ChannelBean> channels)
    {
        this.context = context;
        this.channels = channels;
    }

    public ChannelAdapter()
    {

    }

    public void clearSelection()
    {
        this.selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    public void moveChannel(int fromPosition, int toPosition)
    {
        // The moved entry is rebuilt as a new bean that carries only the id and name of the source
        // entry.
        ChannelBean channelBean = new ChannelBean();
        channelBean.setId(this.channels.get(fromPosition).getId());
        channelBean.setName(this.channels.get(fromPosition).getName());
        // Moving forward inserts after the target before removing the source, so the removal
        // shifts the copy back onto toPosition. For [A,B,C,D,E] moved from 1 to 3, adding at 4
        // gives [A,B,C,D,B,E] and removing index 1 gives [A,C,D,B,E]. Equal positions leave the
        // list unchanged.
        if (fromPosition < toPosition)
        {
            channels.add(toPosition + 1, channelBean);
            channels.remove(fromPosition);
        }
        else if (fromPosition > toPosition)
        {
            // Moving back inserts first, which pushes the source one place along, hence the +1.
            // Moving [A,B,C,D,E] from 3 to 1 gives [A,D,B,C,E].
            channels.add(toPosition, channelBean);
            channels.remove(fromPosition + 1);
        }
        // The moved cell becomes the selected one, so it is drawn blank until the selection is
        // cleared or moved.
        selectedPosition = toPosition;
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return channels.size();
    }

    @Override
    public Object getItem(int position)
    {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChannelViewHolder holder;
        if (convertView != null)
        {
            holder = (ChannelViewHolder) convertView.getTag();
        }
        else
        {
            holder = new ChannelViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gridview1, null);
            convertView.setTag(holder);
            holder.textView = (TextView) convertView.findViewById(R.id.grid_text);
            holder.deleteView = (ImageView) convertView.findViewById(R.id.image_delect);
        }
        // The first channel never shows a delete badge and is drawn in a fixed blue, the others in
        // the layout's grey.
        if (position == 0)
        {
            holder.deleteView.setVisibility(View.GONE);
            holder.textView.setTextColor(Color.parseColor("#3995EA"));
        }
        else
        {
            holder.deleteView.setVisibility(editable ? View.VISIBLE : View.GONE);
            holder.textView.setTextColor(Color.parseColor("#333333"));
        }
        // Only the selected cell loses its name; position 0 keeps its colour and hidden badge
        // either way.
        if (position != selectedPosition)
        {
            holder.textView.setText(channels.get(position).getName());
        }
        else
        {
            holder.textView.setText("");
        }
        holder.textView.setGravity(Gravity.CENTER);
        // The text view's id is overwritten with the position on each bind. The holder keeps its
        // own reference, so reuse does not depend on the layout id.
        holder.textView.setId(position);
        return convertView;
    }
}
