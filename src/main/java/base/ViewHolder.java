/*
 * Per-row helper for BaseListAdapter that caches a row's child views by id, so each findViewById
 * runs once per row. It offers chainable setters for text and image URLs. Text set on the head_id
 * view also attaches a listener that calls onHeadClick, which does nothing here.
 */
package base;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.example.wls.demo.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.Map;

public class ViewHolder {
    final BaseListAdapter adapter;
    Map<Integer, View> views;
    View itemView;
    View.OnClickListener listener;

    public ViewHolder(BaseListAdapter adapter, View itemView) {
        this.adapter = adapter;
        views = new HashMap<>();
        this.listener = new ViewHolderClickListener(this);
        this.itemView = itemView;
    }

    public View findView(int id) {
        View view;
        // The check uses containsKey, so a null lookup result is cached too and never searched for
        // again.
        if (views.containsKey(id)) {
            view = views.get(id);
        } else {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    public ViewHolder setText(int id, String text) {
        TextView textView = (TextView) findView(id);
        if (id == R.id.head_id) {
            textView.setOnClickListener(listener);
        }
        textView.setText(text);
        return this;
    }

    public void onHeadClick() {

    }

    public ViewHolder setImageUrl(int id, String url) {
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findView(id);
        // With a null url the view keeps whatever image it already showed, which on a reused row
        // belongs to an earlier item.
        if (url != null) {
            simpleDraweeView.setImageURI(Uri.parse(url));
        }
        return this;
    }
}
