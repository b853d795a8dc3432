/*
 * Caches the title, name and image views of one RecommendAdapter row, each looked up by id once
 * from the given row view so binds can skip the searches.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wls.demo.R;

class RecommendViewHolder {
    TextView titleView;
    TextView nameView;
    ImageView imageView;
    final RecommendAdapter adapter;

    public RecommendViewHolder(RecommendAdapter adapter, View convertView) {
        this.adapter =adapter;
        titleView = (TextView) convertView.findViewById(R.id.tui_title);
        nameView = (TextView) convertView.findViewById(R.id.tui_name);
        imageView = (ImageView) convertView.findViewById(R.id.tui_img);
    }
}
