/*
 * Looks up the title, creation time, comment count and position icon shared by both post layouts.
 * The image view and image count are left null here; the adapter sets them only for rows with
 * images.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wls.demo.R;

class OtherPersonViewHolder {
    ImageView imageView;
    TextView titleView;
    TextView timeView;
    TextView commentView;
    ImageView positionIcon;
    TextView imageCountView;
    final OtherPersonAdapter adapter;

    public OtherPersonViewHolder(OtherPersonAdapter adapter, View convertView) {
        this.adapter =adapter;
        titleView = (TextView) convertView.findViewById(R.id.view_title);
        timeView = (TextView) convertView.findViewById(R.id.creat_time);
        commentView = (TextView) convertView.findViewById(R.id.count_comment);
        positionIcon = (ImageView) convertView.findViewById(R.id.position_id);
    }
}
