/*
 * Callback with one method that reports which position was chosen.
 */
package fragment;

public interface PositionListener {
    void onSelect(int position);
}
