/*
 * Caches the text, image and container views of one popup row. They are looked up by id once, when
 * the row is inflated, so PopupAdapter.getView can rebind a recycled row without searching its
 * views again.
 */
package ui.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wls.demo.R;

class PopupItemHolder {
    final PopupAdapter adapter;

    TextView text;
    ImageView image;
    LinearLayout layout;

    public PopupItemHolder(PopupAdapter adapterIn, View convertView) {
        adapter = adapterIn;

        text = (TextView) convertView.findViewById(R.id.pop_text);
        image = (ImageView) convertView.findViewById(R.id.pop_img);
        layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
    }
}
