/*
 * Looks up the views shared by both dynamic row layouts: title, creation time, comment and read
 * counts, and the delete icon.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wls.demo.R;

class DynamicViewHolder {
    /**
     * Left null here; DynamicListAdapter assigns it, and imageCountView, only for rows built from
     * the image layout.
     */
    ImageView imageView;
    TextView titleView;
    TextView timeView;
    TextView commentCountView;
    ImageView actionView;
    final DynamicListAdapter adapter;
    TextView readCountView;
    TextView imageCountView;

    public DynamicViewHolder(DynamicListAdapter adapter, View view) {
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.view_title);
        timeView = (TextView) view.findViewById(R.id.creat_time);
        commentCountView = (TextView) view.findViewById(R.id.count_comment);
        actionView = (ImageView) view.findViewById(R.id.position_id);
        readCountView = (TextView) view.findViewById(R.id.count_read);
    }
}
