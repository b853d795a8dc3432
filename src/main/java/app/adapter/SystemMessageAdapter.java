/*
 * List adapter that shows the content text of each system message, recycling rows through a holder
 * stored in each view's tag. The message list can be swapped with setMessages, which ignores null.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import bean.SystemMeBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import java.util.List;

public class SystemMessageAdapter extends BaseAdapter{
    private List<SystemMeBean> messages;

    public SystemMessageAdapter(List<SystemMeBean> messages) {
        this.messages = messages;
    }

    /**
     * Replacing the list calls notifyDataSetChanged, so the list rereads getCount and rebinds its
     * rows.
     */
    public void setMessages(List<SystemMeBean> messages) {
        if (messages != null) {
            this.messages = messages;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked for one.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        SystemMessageViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.item_system, null);
            holder = new SystemMessageViewHolder(this, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (SystemMessageViewHolder) view.getTag();
        }
        // Bound on every call, new or recycled, so each row shows the message at its current
        // position.
        holder.contentView.setText(messages.get(position).getContent());
        return view;
    }
}
