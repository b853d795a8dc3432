/*
 * Feeds a PopupMenu's list. Each row shows items[position] beside images[position], and tapping
 * the row's layout passes the position to the menu's listener and dismisses the menu. Row views
 * are recycled, with a PopupItemHolder kept in each view's tag.
 */
package ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

public class PopupAdapter extends BaseAdapter {
    private String[] items;
    private int[] images;
    final PopupMenu menu;

    public PopupAdapter(PopupMenu popupMenuIn, Context context, String[] items, int[] images) {
        super();
        menu = popupMenuIn;
        this.items = items;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The row count comes from items, so images must be at least as long or getView throws on
        // the image lookup.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the text. No caller in these files reads it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position,  View convertView,  ViewGroup parent) {
        PopupItemHolder holder;
        if (convertView == null) {
            // A new row is inflated with the application context and no parent, and its holder is
            // attached once as the tag.
            convertView = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.item_push_pop, null);
            holder = new PopupItemHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (PopupItemHolder) convertView.getTag();
        }

        holder.text.setText(items[position]);
        holder.image.setImageResource(images[position]);
        // A fresh listener is attached on every bind, so a recycled row reports its current
        // position, not the one it first showed.
        holder.layout.setOnClickListener(new PopupItemClickListener(this, position));
        return convertView;
    }
}
