package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wls.demo.R;

class MyCollectionHolder {
    final MyCollectionAdapter adapter;

    TextView contentText;
    TextView usernameText;
    TextView timeText;
    ImageView avatarImage;

    /**
     * Holds the item_attention views that MyCollectionAdapter fills. The ids must match that
     * layout, which MyAttentionHolder also uses.
     */
    public MyCollectionHolder(MyCollectionAdapter adapter, View view) {
        this.adapter = adapter;

        this.contentText = (TextView) view.findViewById(R.id.atten_content);
        this.usernameText = (TextView) view.findViewById(R.id.text_username);
        this.timeText = (TextView) view.findViewById(R.id.atten_time);
        this.avatarImage = (ImageView) view.findViewById(R.id.atten_img);
    }
}
