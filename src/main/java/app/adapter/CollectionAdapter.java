/*
 * Adapter for a list of saved posts that picks one of two row layouts by whether a post has
 * images. Rows with images show the first image plus the shared fields. Rows without images show
 * only the title, time, comment and collect counts, author name and avatar. A fresh row is
 * inflated on every getView call, so its holder is built from scratch each time and convertView is
 * not used.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import bean.CollectionBean;

import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

import java.util.List;

public class CollectionAdapter extends BaseAdapter{

    private Context context;
    private List<CollectionBean> items;
    //    两类布局
    private final int viewTypeText = 0;
    private final int viewTypeImage = 0;

    public CollectionAdapter(Context context, List<CollectionBean> items) {
        this.context = context;
        this.items =items;
    }

    /**
     * A null list is ignored, so the current items stay on screen.
     */
    public void setItems(List<CollectionBean> items) {
        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Requires a non-null list; the constructor stores whatever it is given.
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
        CollectionBean item = (CollectionBean) getItem(position);
//        两种类型
        if (item.getImg_url().size()==0){
//            文字
            return viewTypeText;
        } else {
//            图片+文字
            return viewTypeImage;
        }
    }

    /**
     * Reports two layouts, so the list keeps separate recycling pools for them.
     */
    @Override
    public int getViewTypeCount() {
//        两种布局
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CollectionViewHolder holder;
        // A non-empty img_url list chooses the image layout; only the first image, at index 0, is
        // shown.
        if (items.get(position).getImg_url().size() != 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_collection1, null);
            holder = new CollectionViewHolder(this, view);
            holder.pictureView = (ImageView) view.findViewById(R.id.url);
            // Index 0 exists here because the branch required a non-empty list.
            String url = items.get(position).getImg_url().get(0).getUrl();
            DetailImageLoader.loadImageWithDefault(context, url, holder.pictureView, R.drawable.list_default_image);

            holder.titleView.setText(items.get(position).getTitle());
            holder.timeView.setText(items.get(position).getCreate_time());
            // Counts get a label prefix; for example, a comment count of 5 shows as 评论：5.
            holder.commentView.setText("评论：" + items.get(position).getCount_comment());
            holder.collectView.setText("收藏：" + items.get(position).getCount_collect());
            holder.nameView.setText(items.get(position).getUsername());
            DetailImageLoader.loadAvatar(context, items.get(position).getAvatar_url(), holder.avatarView, R.drawable.bendi_icon);
        } else {
            // In the text-only layout no picture view is looked up, so pictureView stays null for
            // these rows.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_collection, null);
            holder = new CollectionViewHolder(this, view);
            holder.titleView.setText(items.get(position).getTitle());
            holder.timeView.setText(items.get(position).getCreate_time());
            holder.commentView.setText("评论：" + items.get(position).getCount_comment());
            holder.collectView.setText("收藏：" + items.get(position).getCount_collect());
            holder.nameView.setText(items.get(position).getUsername());
            DetailImageLoader.loadAvatar(context, items.get(position).getAvatar_url(), holder.avatarView, R.drawable.bendi_icon);
        }
        return view;
    }
}
