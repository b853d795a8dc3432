/*
 * List adapter that shows one string per row from a list fixed at construction, with no setter to
 * replace it. New rows are inflated once and keep their holder in the view tag. Recycled rows
 * reuse that holder and only get new text.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.wls.demo.R;

import java.util.List;

public class RightItemAdapter extends BaseAdapter{

    private Context context;
    private List<String> items;

    public RightItemAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Requires a non-null list; there is no null check here.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        RightItemViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_right_item, null);
            holder = new RightItemViewHolder(this);
            holder.textView = (TextView) view.findViewById(R.id.text_item);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (RightItemViewHolder) view.getTag();
        }
        // Runs on every bind, so a recycled row never keeps the previous row's text.
        holder.textView.setText(items.get(position));
        return view;
    }
}
