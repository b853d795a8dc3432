/*
 * Looks up the views shared by both post row layouts once: avatar, title, creation time, author
 * name, and the comment and collect counts. The picture view is not looked up here. The adapter
 * fills it in only for rows that have images and leaves it null otherwise.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wls.demo.R;

class CollectionViewHolder {

    ImageView avatarView;
    TextView titleView;
    TextView timeView;
    TextView commentView;
    TextView nameView;
    TextView collectView;
    ImageView pictureView;
    final CollectionAdapter adapter;

    public CollectionViewHolder(CollectionAdapter adapter, View convertView) {
        this.adapter =adapter;
        avatarView = (ImageView) convertView.findViewById(R.id.avatal_url);
        titleView = (TextView) convertView.findViewById(R.id.title);
        timeView = (TextView) convertView.findViewById(R.id.creat_time);
        nameView = (TextView) convertView.findViewById(R.id.username);
        commentView = (TextView) convertView.findViewById(R.id.count_comment);
        collectView = (TextView) convertView.findViewById(R.id.count_collect);
    }
}
