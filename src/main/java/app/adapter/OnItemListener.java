/*
 * Callback that receives the position of a list row.
 */
package app.adapter;

public interface OnItemListener {
    void onItem(int position);
}
