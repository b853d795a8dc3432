/*
 * Caches one grid cell's text and delete-badge views so a recycled cell skips the findViewById
 * lookups.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ChannelViewHolder {
    TextView textView;
    ImageView deleteView;
    final ChannelAdapter adapter;

    ChannelViewHolder(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

}
