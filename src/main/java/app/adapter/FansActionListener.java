/*
 * Receives taps on a fan row and on its follow button, which is passed in so it can be updated.
 */
package app.adapter;

import android.widget.TextView;

public interface FansActionListener
{
    public abstract void onItemClick(int position);
    public abstract void onAttentionClick(int position, TextView textView);
}
