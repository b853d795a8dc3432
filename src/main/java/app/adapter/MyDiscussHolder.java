/*
 * Caches the five views of an item_comment row, found by their attention_* ids when the row is
 * inflated, so MyDiscussAdapter can rebind recycled rows directly.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wls.demo.R;

class MyDiscussHolder {
    final MyDiscussAdapter adapter;

    /**
     * Shows the commenter's username, not an address, as bound by MyDiscussAdapter.
     */
    TextView addressText;
    TextView timeText;
    TextView contentText;
    TextView titleText;
    ImageView avatarImage;
    public MyDiscussHolder(MyDiscussAdapter adapter, View view) {
        this.adapter = adapter;

        this.addressText = (TextView) view.findViewById(R.id.attention_address);
        this.timeText = (TextView) view.findViewById(R.id.attention_time);
        this.contentText = (TextView) view.findViewById(R.id.attention_content);
        this.titleText = (TextView) view.findViewById(R.id.attention_title);
        this.avatarImage = (ImageView) view.findViewById(R.id.attention_img);
    }
}
