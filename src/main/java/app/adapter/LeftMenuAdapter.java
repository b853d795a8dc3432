/*
 * Draws a vertical menu of plain strings, marking the selected row with a white background and the
 * rest in light grey. The selection starts at the first row and changes through
 * setSelectedPosition. Rows are recycled through a tagged holder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wls.demo.R;

import java.util.List;

public class LeftMenuAdapter extends BaseAdapter
{

    private Context context;
    private List<String> items;
    private int selectedPosition = 0;

    public LeftMenuAdapter(Context context, List<String> items)
    {
        this.context = context;
        this.items = items;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list for the new
     * highlight to show.
     */
    public void setSelectedPosition(int selectedPosition)
    {
        this.selectedPosition = selectedPosition;
    }
    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        LeftMenuViewHolder holder;
        if(convertView != null)
        {
            holder = (LeftMenuViewHolder) convertView.getTag();
        }
        else
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_left_item, null);
            holder = new LeftMenuViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(R.id.text_id);
            convertView.setTag(holder);
        }
        holder.textView.setText(items.get(position));
        // Both branches set the background, so a recycled row never keeps the highlight of an
        // earlier position.
        if(selectedPosition == position)
        {
            holder.textView.setBackgroundColor(Color.WHITE);
        }
        else
        {
            holder.textView.setBackgroundColor(Color.parseColor("#F3F3F3"));
        }
        return convertView;
    }
}
