/*
 * Generic ListView adapter that holds a list of items and inflates rows from the layout ids given
 * to the constructor. Each row's ViewHolder is kept in the view's tag so recycled rows skip
 * inflation, and subclasses fill a row in convert. The layout is picked by reading an int field
 * named "type" from the item by reflection and using it as an index into layoutIds. That value
 * must therefore lie in 0..layoutIds.length-1.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected List<T> items;
    private Context context;
    /**
     * Indexed by view type; its length is also the view type count.
     */
    private int[] layoutIds;

    public BaseListAdapter(Context context, int... layoutIds) {
        this.context = context;
        this.layoutIds = layoutIds;
        items = new ArrayList<>();
    }

    public abstract void convert(ViewHolder holder, T item, int postion);

    public void setItems(List<T> items) {
        // The list is kept by reference and must not be null, since getCount calls size() on it.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        T t = items.get(position);
        // getDeclaredField only searches the item's own class, so a "type" field inherited from a
        // superclass is not found.
        Class clazz = t.getClass();
        try {
            // items may declare an int field named "type" to pick their layout
            Field field = clazz.getDeclaredField("type");
            field.setAccessible(true);
            type = field.getInt(t);
        } catch (Exception e) {
            e.printStackTrace();
            // With no usable int field, BaseAdapter's default of 0 is returned, which selects the
            // first layout id.
            type = super.getItemViewType(position);
        }
        return type;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // ListView only hands back rows of the same view type, so the stored holder matches this
        // layout; e.g. an item with type 1 and layouts {A, B} always gets a B row.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(layoutIds[getItemViewType(i)], null);
            viewHolder = new ViewHolder(this, view);
            view.setTag(viewHolder);
        }
        convert(viewHolder, items.get(i), i);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return layoutIds.length;
    }
}
