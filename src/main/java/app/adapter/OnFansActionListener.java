package app.adapter;

import android.widget.TextView;

/**
 * Callbacks from AttentionAdapter rows; pos is the row's adapter position.
 */
public interface OnFansActionListener {
    void onAttentionClick(int pos, TextView tag);

    void onFansClick(int pos);
}
