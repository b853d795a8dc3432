/*
 * Adapter for one person's posts. getItemViewType sorts items into four types from their type and
 * mark. getView, however, picks between two layouts only by whether the item has images, and
 * builds a new row on each call. Image rows show the first picture and an image count. Both
 * layouts show the title, time and comment count, and both hide the position icon.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.OtherPersonBeen;

import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

import java.util.List;

public class OtherPersonAdapter extends BaseAdapter{

    private Context context;
    /**
     * The items are OtherPersonBeen.Object, a nested bean type, not java.lang.Object.
     */
    private List<OtherPersonBeen.Object> items;
    //    四类布局
    private final int viewTypeText = 0;
    private final int viewTypeSingleImage = 1;
    private final int viewTypeDouble = 2;
    private final int viewTypeMulti = 3;

    public OtherPersonAdapter(Context context, List<OtherPersonBeen.Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * A null list is ignored and the current posts stay.
     */
    public void setItems(List<OtherPersonBeen.Object> items) {
        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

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
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // For type 0, marks 0, 1 and 2 map to view types 0, 1 and 2, and any other mark falls back
        // to BaseAdapter's default of 0. Every other type value gives 3. For example, type 0 with
        // mark 5 gives 0, and type 1 with mark 0 gives 3.
        OtherPersonBeen.Object item = (OtherPersonBeen.Object) getItem(position);
        if (item.getType() == 0) {

            switch (item.getMark()) {
                case 0:
                    return viewTypeText;
                case 1:
                    return viewTypeSingleImage;
                case 2:
                    return viewTypeDouble;
            }
            return super.getItemViewType(position);
        } else {
            return viewTypeMulti;
        }
    }

    /**
     * Four pools match the values 0 to 3 that getItemViewType returns; a value at or above this
     * count would fall outside the list's range.
     */
    @Override
    public int getViewTypeCount() {
//        四种布局
        return 4;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        OtherPersonViewHolder holder;
        // The layout choice depends on the image list, not on the view type computed above.
        if (items.get(position).getImg_url().size() != 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_cartical1, null);
            holder = new OtherPersonViewHolder(this, view);
            holder.imageView = (ImageView) view.findViewById(R.id.news_image);
            holder.imageCountView = (TextView) view.findViewById(R.id.text_pt_num);
            // Index 0 exists because the branch required a non-empty list.
            String url = items.get(position).getImg_url().get(0).getUrl();
            DetailImageLoader.loadImageWithDefault(context, url, holder.imageView, R.drawable.img_pinbg);

            holder.titleView.setText(items.get(position).getTitle());
            holder.timeView.setText(items.get(position).getCreate_time());
            holder.commentView.setText("评论："+ items.get(position).getCount_comment());
            // count_img is parsed as an int: "3" shows as "3图" and "1" hides the count.
            // Non-numeric text throws NumberFormatException.
            if (Integer.parseInt(items.get(position).getCount_img()) > 1) {
                holder.imageCountView.setText(items.get(position).getCount_img() + "图");
            } else {
                holder.imageCountView.setVisibility(View.GONE);
            }
            holder.positionIcon.setVisibility(View.GONE);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_cartical, null);
            holder = new OtherPersonViewHolder(this, view);
            holder.titleView.setText(items.get(position).getTitle());
            holder.timeView.setText(items.get(position).getCreate_time());
            holder.commentView.setText("评论：" +items.get(position).getCount_comment());
            holder.positionIcon.setVisibility(View.GONE);
        }
        return view;
    }
}
