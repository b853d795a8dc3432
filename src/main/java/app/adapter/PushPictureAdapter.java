/*
 * Grid adapter showing one cell per image path string, plus a trailing cell with a fixed add
 * drawable. Cells are recycled through holders kept in view tags. Each holder sizes its cell from
 * the screen width read once in the constructor.
 */
package app.adapter;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import imagelib.DetailImageLoader;

import java.util.List;

public class PushPictureAdapter extends BaseAdapter {
    public List<String> items;
    int screenWidth;

    public PushPictureAdapter(List<String> items) {
        this.items = items;
        // The width is copied once, so later changes to AppContext.screenWidth do not reach this
        // adapter.
        screenWidth = AppContext.screenWidth;
    }

    /**
     * Converts density-independent pixels to pixels with the app's display metrics; for example,
     * 15 dp at density 3.0 gives 45 px, and the cast truncates any fraction.
     */
    public int dpToPx(float dp) {
        DisplayMetrics displayMetrics = AppContext.getInstance().getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    public void setItems(List<String> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // One extra cell holds the add image. Three paths give four cells: positions 0 to 2 show
        // images and position 3 shows the add drawable.
        return items.size() + 1;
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
        PushPictureViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.item_push_picture, null);
            holder = new PushPictureViewHolder(this, view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PushPictureViewHolder) view.getTag();
        }
        // the extra last cell shows the "add" image
        if (position == items.size()) {
            holder.imageView.setImageResource(R.drawable.img_tianjia);
        } else if (position < items.size()) {
            DetailImageLoader.loadImage(AppContext.getInstance(), items.get(position), holder.imageView);
        }
        return view;
    }
}
