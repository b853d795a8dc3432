/*
 * Caches the child views of one item_discuss_list row so that DiscussListAdapter looks them up
 * once when the row is inflated rather than on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wls.demo.R;

class DiscussListHolder {
    final DiscussListAdapter adapter;

    TextView titleText;
    TextView timeText;
    TextView contentText;
    TextView name1Text;
    TextView name2Text;
    TextView content1Text;
    TextView content2Text;
    TextView moreText;
    TextView numText;
    ImageView headImage;
    LinearLayout linearLayout;
    LinearLayout linearLayout2;
    LinearLayout allLinearLayout;

    /**
     * Each field is resolved by id from the given row view, and an id missing from the layout
     * leaves its field null. The adapter binds only titleText, timeText, contentText, numText,
     * headImage and linearLayout.
     */
    public DiscussListHolder(DiscussListAdapter adapter, View view) {
        this.adapter = adapter;

        this.titleText = (TextView) view.findViewById(R.id.title);
        this.timeText = (TextView) view.findViewById(R.id.time);
        this.numText = (TextView) view.findViewById(R.id.num);
        this.contentText = (TextView) view.findViewById(R.id.content);
        this.name1Text = (TextView) view.findViewById(R.id.name1);
        this.name2Text = (TextView) view.findViewById(R.id.name2);
        this.content1Text = (TextView) view.findViewById(R.id.content1);
        this.content2Text = (TextView) view.findViewById(R.id.content2);
        this.moreText = (TextView) view.findViewById(R.id.more);
        this.linearLayout = (LinearLayout) view.findViewById(R.id.linear);
        this.linearLayout2 = (LinearLayout) view.findViewById(R.id.linear2);
        this.headImage = (ImageView) view.findViewById(R.id.head);
        this.allLinearLayout = (LinearLayout) view.findViewById(R.id.all_linear);
    }
}
