/*
 * Feeds rows of item_recommend from a list of NewsBean, each showing title and username. getView
 * inflates a row only when it is not given a recycled view, and stores a RecommendViewHolder in
 * the view's tag so later binds skip the lookups.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bean.NewsBean;

import com.example.wls.demo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended posts under a detail screen: title and author per row. The list starts empty and no screen loads it.
 */
public class RecommendAdapter extends BaseAdapter {
    private List<NewsBean> items = new ArrayList<>();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift and are not stable
        // across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row layout params from parent
            // without adding it to parent twice.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
            holder = new RecommendViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        // This runs for recycled rows as well, so a reused view always shows the item at its
        // current position.
        NewsBean item = items.get(position);
        holder.titleView.setText(item.getTitle());
        holder.nameView.setText(item.getUsername());
        return convertView;
    }
}
