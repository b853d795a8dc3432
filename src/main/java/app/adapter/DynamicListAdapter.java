/*
 * Shows a list of posts. Items with images use a layout with a cover image, and the rest use a
 * text-only layout. Each row's delete icon opens a confirmation dialog; on confirm, the position
 * is stored in selectedPosition and deleteDynamic sends the request. The request's callback then
 * removes that item and refreshes. The package-private items, context and selectedPosition fields
 * are shared with those listeners and the callback.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bean.DynamicBean;

import app.config.ApiUrls;

import com.example.wls.demo.R;
import com.lzy.okhttputils.model.HttpParams;

import httputils.request.HttpRequester;

import imagelib.DetailImageLoader;

import java.util.List;

public class DynamicListAdapter extends BaseAdapter
{
    /**
     * Read and changed by the delete listeners and the callback, not only by this adapter.
     */
    List<DynamicBean> items;
    /**
     * Cast to Activity for the dialogs and the request callback, so it must be an Activity.
     */
    Context context;
    private final int imageViewType = 0;
    private final int textViewType = 0;

    /**
     * Set by a confirm listener right before deleteDynamic, and read by the success callback to
     * know which item to remove.
     */
    int selectedPosition;

    public DynamicListAdapter(Context context, List<DynamicBean> items)
    {
        this.context = context;
        this.items = items;
    }

    /**
     * Sends the type and id as strings in a GET to the delete endpoint. The result goes to a
     * DynamicDeleteCallback bound to this adapter.
     */
    final void deleteDynamic(int type, int id)
    {
        HttpParams params = new HttpParams();
        params.put("type", type + "");
        params.put("id", id + "");
        new HttpRequester(ApiUrls.deleteArticleUrl).get(params, new DynamicDeleteCallback<String>(this, (Activity) context, String.class), false);
    }

    public void setItems(List<DynamicBean> items)
    {
        // Null is ignored and the current items stay.
        if(items != null)
        {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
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
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getItemViewType(int position)
    {
        DynamicBean item = (DynamicBean) getItem(position);
        int type = item.getImg_url().size()==0? 1:0;
        switch (type) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 0;
                break;
            default:
                type = super.getItemViewType(position);
                break;
        }
        return type;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Every call inflates a fresh row and ignores convertView, so no state from another item
        // can carry over.
        if(items.get(position).getImg_url().size() != 0)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_cartical1, null);
            DynamicViewHolder holder = new DynamicViewHolder(this, convertView);
            // These two views exist only in the image layout, so they are looked up here rather
            // than in the holder.
            holder.imageView = (ImageView) convertView.findViewById(R.id.news_image);
            holder.imageCountView = (TextView) convertView.findViewById(R.id.text_pt_num);
            // Only the first image URL is shown; the count label stands for the rest.
            String url = items.get(position).getImg_url().get(0).getUrl();
            DetailImageLoader.loadPicture(context, url,  holder.imageView, R.drawable.img_pinbg);
            holder.titleView.setText(items.get(position).getTitle());
            holder.timeView.setText(items.get(position).getCreate_time());
            holder.commentCountView.setText("评论：" + items.get(position).getCount_comment());
            holder.readCountView.setText("阅读：" + items.get(position).getCount_view());
            // count_img is a numeric string: "3" shows a "3图" label, while "1" or lower hides the
            // label. A non-numeric value throws NumberFormatException.
            if(Integer.parseInt(items.get(position).getCount_img()) > 1)
            {
                holder.imageCountView.setText(items.get(position).getCount_img() + "图");
            }
            else
            {
                holder.imageCountView.setVisibility(View.GONE);
            }
            holder.actionView.setOnClickListener(new DynamicImageDeleteClickListener(this, position));
        }
        else
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_dynamic_cartical, null);
            DynamicViewHolder holder = new DynamicViewHolder(this, convertView);
            holder.titleView.setText(items.get(position).getTitle());
            holder.timeView.setText(items.get(position).getCreate_time());
            holder.commentCountView.setText("评论：" + items.get(position).getCount_comment());
            holder.readCountView.setText("阅读：" + items.get(position).getCount_view());
            holder.actionView.setOnClickListener(new DynamicTextDeleteClickListener(this, position));
        }
        return convertView;
    }
}
