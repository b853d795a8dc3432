/*
 * Finds the views of one news row by id once, when the adapter inflates the row. Fields whose ids
 * are absent from that layout stay null, and the adapter reaches only the image views that match
 * the row's layout.
 */
package app.adapter;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wls.demo.R;

import view.MyTextView;

class NewsViewHolder {
    ImageView imageView1;
    ImageView imageView2;
    ImageView imageView3;
    MyTextView titleView;
    TextView timeView;
    TextView commentView;
    TextView positionView;
    TextView headNameView;
    ImageView headImageView;
    TextView countView;
    final NewsAdapter adapter;

    public NewsViewHolder(NewsAdapter adapter, View view) {
        this.adapter = adapter;
        imageView1 = (ImageView) view.findViewById(R.id.news_simpledrawee);
        imageView2 = (ImageView) view.findViewById(R.id.news_simpledrawee2);
        imageView3 = (ImageView) view.findViewById(R.id.news_simpledrawee3);
        titleView = (MyTextView) view.findViewById(R.id.text_title);
        // getDimension returns the size in pixels for this device, and the cast truncates it, so
        // 16.5 becomes 16. Applying it with COMPLEX_UNIT_PX keeps it from being scaled a second
        // time.
        int textSize = (int) adapter.context.getResources().getDimension(R.dimen.text_size_h3);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        timeView = (TextView) view.findViewById(R.id.time_id);
        commentView = (TextView) view.findViewById(R.id.comment_id);
        positionView = (TextView) view.findViewById(R.id.position_id);
        headNameView = (TextView) view.findViewById(R.id.head_id);
        headImageView = (ImageView) view.findViewById(R.id.head_img);
    }
}
