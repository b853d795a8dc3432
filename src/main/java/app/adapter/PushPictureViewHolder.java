package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.wls.demo.R;

/**
 * Finds the cell's image view and sizes it as a square a quarter of the screen width minus 15 dp.
 * For example, a 1080 px screen at density 3.0 gives 270 − 45 = 225 px per side.
 */
class PushPictureViewHolder {
    ImageView imageView;
    final PushPictureAdapter adapter;

    public PushPictureViewHolder(PushPictureAdapter adapter, View convertView) {
        this.adapter = adapter;
        imageView = (ImageView) convertView.findViewById(R.id.push_img);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = adapter.screenWidth / 4 - adapter.dpToPx(15);
        layoutParams.height = adapter.screenWidth / 4 - adapter.dpToPx(15);
    }
}
