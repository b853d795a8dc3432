/*
 * Fills a friend list that mixes letter headers and friend rows, on top of a shared list base that
 * is given two layout ids and calls convert per row. Each item's type picks its view type, and
 * only friend rows are enabled. findPositionByLabel lets a caller jump to a header.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;

import base.BaseListAdapter;
import base.ViewHolder;

import bean.FriendBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

public class FriendAdapter extends BaseListAdapter<FriendBean>
{

    public FriendAdapter(Context context)
    {
        super(context, R.layout.adapter_city_lab, R.layout.item_friend);
    }

    /**
     * Linear scan returning the first item whose eqLabel matches, or -1 when none does or the list
     * is empty.
     */
    public int findPositionByLabel(String label)
    {
        for (int i = 0; i < items.size(); i++)
        {
            if (items.get(i).eqLabel(label))
            {
                return i;
            }
        }
        return -1;
    }

    /** type 为 0 时显示拼音首字母，为 1 时显示用户 */
    @Override
    public void convert(ViewHolder holder, FriendBean friendBean, int position)
    {

        if(friendBean.getType() == 0)
        {
            // Header rows carry their label in the username field.
            holder.setText(R.id.pinyin_id, friendBean.getUsername());
        }
        else if(friendBean.getType() == 1)
        {
            holder.setText(R.id.name_tv, friendBean.getUsername());
            holder.setText(R.id.describe_tv, friendBean.getDescribe());
            DetailImageLoader.loadAvatar(AppContext.getInstance(), friendBean.getAvatar_url(), (ImageView) holder.findView(R.id.head_img), R.drawable.head_icon);
        }

    }

    @Override
    public int getItemViewType(int position)
    {
        // convert fills only types 0 and 1; a row of any other type is left unset.
        return items.get(position).getType();
    }

    @Override
    public boolean isEnabled(int position)
    {
        return getItemViewType(position) == 1;  //标头不可点击
    }
}
