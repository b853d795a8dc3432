package app.adapter;

import android.widget.TextView;

/**
 * nameText is filled in by ChannelAdapter2 right after construction.
 */
public class ChannelHolder {
    final ChannelAdapter2 adapter;

    TextView nameText;

    public ChannelHolder(ChannelAdapter2 adapter) {
        this.adapter = adapter;
    }
}
