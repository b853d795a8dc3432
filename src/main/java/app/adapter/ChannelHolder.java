package app.adapter;

import android.widget.TextView;

/**
 * nameText is filled in by OtherChannelAdapter right after construction.
 */
public class ChannelHolder {
    final OtherChannelAdapter adapter;

    TextView nameText;

    public ChannelHolder(OtherChannelAdapter adapter) {
        this.adapter = adapter;
    }
}
