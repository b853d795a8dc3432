/*
 * Looks up a fan row's avatar, name, description, follow button and outer layout once per inflated
 * row. FansAdapter then refills them and attaches listeners on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wls.demo.R;

class FansViewHolder {
    ImageView headView;
    TextView nameView;
    TextView describeView;
    TextView attentionView;
    LinearLayout fansLayout;
    final FansAdapter adapter;

    public FansViewHolder(FansAdapter adapter, View view) {
        this.adapter = adapter;
        headView = (ImageView) view.findViewById(R.id.head_img);
        nameView = (TextView) view.findViewById(R.id.name_tv);
        describeView = (TextView) view.findViewById(R.id.describe_tv);
        // The follow button is also handed to FansActionListener, which may change it after a tap.
        attentionView = (TextView) view.findViewById(R.id.attention_btn);
        fansLayout = (LinearLayout) view.findViewById(R.id.fans_linear);

    }
}
