/*
 * Caches the views of one comment row, each found by id in the row view once at construction so
 * later binds skip the lookups. Besides the title, time, number, content and head image, it holds
 * two name and content pairs with their two layouts, a more view and the outer layout. Any id
 * absent from the inflated layout leaves its field null, since findViewById returns null when
 * nothing matches.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wls.demo.R;

class CommentListViewHolder {
    TextView titleView;
    TextView timeView;
    TextView numView;
    TextView contentView;
    TextView name1View;
    TextView name2View;
    TextView content1View;
    TextView content2View;
    TextView moreView;
    LinearLayout firstLayout;
    LinearLayout secondLayout;
    LinearLayout allLayout;
    ImageView headView;

    final CommentListAdapter adapter;

    public CommentListViewHolder(CommentListAdapter adapter, View convertView) {
        this.adapter = adapter;
        titleView = (TextView) convertView.findViewById(R.id.title);
        timeView = (TextView) convertView.findViewById(R.id.time);
        numView = (TextView) convertView.findViewById(R.id.num);
        contentView = (TextView) convertView.findViewById(R.id.content);
        name1View = (TextView) convertView.findViewById(R.id.name1);
        name2View = (TextView) convertView.findViewById(R.id.name2);
        content1View = (TextView) convertView.findViewById(R.id.content1);
        content2View = (TextView) convertView.findViewById(R.id.content2);
        moreView = (TextView) convertView.findViewById(R.id.more);
        firstLayout = (LinearLayout) convertView.findViewById(R.id.linear);
        secondLayout = (LinearLayout) convertView.findViewById(R.id.linear2);
        headView = (ImageView) convertView.findViewById(R.id.head);
        allLayout = (LinearLayout) convertView.findViewById(R.id.all_linear);
    }
}
