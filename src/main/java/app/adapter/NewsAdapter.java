/*
 * Adapter for the news feed that picks a row layout per item. Items with type 0 are split by mark:
 * 0 gives a text row, 1 or 2 a single-image row, and 3 or more a three-image row. Any other type
 * gives a picture row with an image count. getView inflates a new row for the chosen layout
 * instead of reusing convertView. It then fills the shared title, comment, distance, author name
 * and avatar fields.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.NewsBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

import java.util.List;

public class NewsAdapter extends BaseAdapter{

    Context context;
    /**
     * Public and replaceable through setNewsList; getCount reads it without a null check.
     */
    public List<NewsBean> newsList;

    public NewsAdapter(Context context, List<NewsBean> newsList) {
        this.context = context;
        this.newsList =newsList;
    }

    /**
     * A null list is ignored and the current feed stays.
     */
    public void setNewsList(List<NewsBean> newsList) {
        if (newsList != null) {
            this.newsList = newsList;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=null;
        NewsViewHolder holder = null;

        // This first pass picks the layout; the second pass below binds data using the same type
        // and mark tests.
        if (newsList.get(position).getType() == 0) {
            if (newsList.get(position).getMark() == 0) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_letter0, null);
                holder = new NewsViewHolder(this,view);
                view.setTag(holder);
            } else if (newsList.get(position).getMark() >= 1
                    && newsList.get(position).getMark() < 3) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_letter1, null);
                holder = new NewsViewHolder(this, view);
                view.setTag(holder);
            } else if (newsList.get(position).getMark() >= 3) {
                view = LayoutInflater.from(context).inflate(R.layout.adapter_letter2, null);
                holder = new NewsViewHolder(this,view);
                view.setTag(holder);
            }

        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_picture1, null);
            holder = new NewsViewHolder(this,view);
            // The image count view is looked up only for the picture layout; for other rows
            // countView stays null.
            holder.countView = (TextView) view
                    .findViewById(R.id.image_count);
            view.setTag(holder);
        }

        if (newsList.get(position).getType() == 0) {
            // A single-image row shows the first image and replaces the time text with a read
            // count, after clearing the time view's compound drawables.
            if (newsList.get(position).getMark() >= 1
                    && newsList.get(position).getMark() < 3) {
                String url = newsList.get(position).getImg_url().get(0).getUrl();
                DetailImageLoader.loadImageWithDefault(context, url, holder.imageView1, R.drawable.img_pinbg);

                holder.timeView.setCompoundDrawables(null,null,null,null);
                holder.timeView.setText("阅读：" + newsList.get(position).getCount_view());

            } else if (newsList.get(position).getMark() >= 3) {
                // A three-image row reads img_url indices 0, 1 and 2, so those rows need at least
                // three image entries.
                DetailImageLoader.loadImageWithDefault(context, newsList.get(position).getImg_url().get(0).getUrl(), holder.imageView1, R.drawable.img_pinbg);
                DetailImageLoader.loadImageWithDefault(context, newsList.get(position).getImg_url().get(1).getUrl(),holder.imageView2, R.drawable.img_pinbg);
                DetailImageLoader.loadImageWithDefault(context, newsList.get(position).getImg_url().get(2).getUrl(), holder.imageView3, R.drawable.img_pinbg);
                holder.timeView.setText(newsList.get(position).getCreate_time());

            } else {
                holder.timeView.setText(newsList.get(position).getCreate_time());
            }

        } else {
            DetailImageLoader.loadImageWithDefault(context, newsList.get(position).getImg_url().get(0).getUrl(), holder.imageView1, R.drawable.img_picture);
            // count_img is a string parsed as an int: "4" shows as "4 图", while "1" or "0" hides
            // the count view. Non-numeric text makes parseInt throw NumberFormatException.
            if (Integer.parseInt(newsList.get(position).getCount_img()) > 1) {
                holder.countView.setText(newsList.get(position)
                        .getCount_img() + " 图");
            } else {
                holder.countView.setVisibility(View.GONE);
            }
            holder.commentView.setText(newsList.get(position).getCount_comment());
        }

//        头像
        DetailImageLoader.loadAvatar(AppContext.getInstance(), newsList.get(position).getAvatar_url(),
                holder.headImageView, R.drawable.head_icon);
        // These fields are bound for every layout; the distance gets a km suffix, so 2.5 becomes
        // "2.5km".
        holder.titleView.setText(newsList.get(position).getTitle());
        holder.commentView.setText(newsList.get(position).getCount_comment());
        holder.positionView.setText(newsList.get(position).getDistance() + "km");
        holder.headNameView.setText(newsList.get(position).getUsername());

        return view;
    }
}
