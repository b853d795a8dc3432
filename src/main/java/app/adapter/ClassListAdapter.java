/*
 * List adapter that shows class names with an add button on each row. A click on the button
 * reports the row position to a ClassSelectListener set by the caller. Rows are recycled through a
 * holder stored in each view's tag.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.AllClassBean;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import java.util.List;

public class ClassListAdapter extends BaseAdapter{
    private List<AllClassBean> classes;
    /**
     * Public so the click handlers can read it at click time; it must be set before any add button
     * is clicked.
     */
    public ClassSelectListener listener;

    public ClassListAdapter(List<AllClassBean> classes) {
        this.classes = classes;
    }

    public void setListener(ClassSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current rows remain.
     */
    public void setClasses(List<AllClassBean> classes) {
        if (classes != null) {
            this.classes = classes;
            this.notifyDataSetChanged();
        }

    }
    @Override
    public int getCount() {
        return classes == null ? 0 : classes.size();
    }

    @Override
    public Object getItem(int position) {
        return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ClassListViewHolder holder;
        if (convertView != null) {
            view = convertView;
            holder = (ClassListViewHolder) view.getTag();
        } else {
            holder = new ClassListViewHolder(this);
            view = LayoutInflater.from(AppContext.getInstance()).inflate(R.layout.adapter_list_class, null);
            holder.nameView = (TextView) view.findViewById(R.id.class_name);
            holder.addView = (TextView) view.findViewById(R.id.class_add);
            view.setTag(holder);
        }
        holder.nameView.setText(classes.get(position).getName());
        // A new handler is attached on each bind because a recycled row changes position; keeping
        // the old handler would report the previous row.
        holder.addView.setOnClickListener(new ClassAddClickListener(this, position));
        return view;
    }
}
