/*
 * Grid adapter that shows the name of each class in a replaceable list. It reuses recycled cells
 * through a holder kept in each view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.AllClassBean;

import com.example.wls.demo.R;

import java.util.List;

public class ClassGridAdapter extends BaseAdapter{
    private List<AllClassBean> classes;
    private Context context;

    public ClassGridAdapter(Context context, List<AllClassBean> classes) {
        this.context = context;
        this.classes = classes;
    }

    /**
     * A null list is ignored and the current data stays; otherwise the grid is told to redraw.
     */
    public void setClasses(List<AllClassBean> classes) {
        if (classes != null) {
            this.classes = classes;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of an exception.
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
        ClassGridViewHolder holder;
        // A recycled cell already carries its holder in its tag, so inflation and lookup are not
        // repeated.
        if (convertView != null) {
            holder = (ClassGridViewHolder) convertView.getTag();
        } else {
            holder = new ClassGridViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_gridview2, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.text_channel);
            convertView.setTag(holder);
        }
        // Runs for new and recycled cells alike, so a reused cell shows the name at its new
        // position.
        holder.nameView.setText(classes.get(position).getName());
        return convertView;
    }
}
