/*
 * Shows channel names in adapter_gridview2 cells, one per ChannelBean, inflating with the stored
 * context and caching the text view in a ChannelHolder tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.ChannelBean;

import com.example.wls.demo.R;

import java.util.List;

public class OtherChannelAdapter extends BaseAdapter {
    private List<ChannelBean> channels;
    private Context context;

    /**
     * Leaves both the list and the context null; getCount and getView use them without checks, so
     * only the two-argument constructor yields a usable adapter.
     */
    public OtherChannelAdapter(){

    }

    public OtherChannelAdapter(Context context,List<ChannelBean> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelHolder holder;
        // A recycled cell already carries its ChannelHolder, so only new cells pay for inflation
        // and the findViewById lookup.
        if(convertView != null){
            holder = (ChannelHolder) convertView.getTag();
        }else{
            holder = new ChannelHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gridview2,null);
            holder.nameText = (TextView)convertView.findViewById(R.id.text_channel);
            convertView.setTag(holder);
        }

        holder.nameText.setText(channels.get(position).getName());
        return convertView;
    }
}
