/*
 * Holds the four views of an item_attention row, found once by id at inflation so
 * MyAttentionAdapter can rebind recycled rows without repeating the lookups.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wls.demo.R;

class MyAttentionHolder {
    final MyAttentionAdapter adapter;

    /**
     * Receives the shared message string in MyAttentionAdapter.
     */
    TextView contentText;
    TextView usernameText;
    TextView timeText;
    ImageView avatarImage;
    public MyAttentionHolder(MyAttentionAdapter adapter, View view) {
        this.adapter = adapter;

        this.contentText = (TextView) view.findViewById(R.id.atten_content);
        this.usernameText = (TextView) view.findViewById(R.id.text_username);
        this.timeText = (TextView) view.findViewById(R.id.atten_time);
        this.avatarImage = (ImageView) view.findViewById(R.id.atten_img);
    }
}
