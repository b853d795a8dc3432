/*
 * Implemented by the host activity to receive a selected channel position, or -1 from
 * CaegoryFragment when channels changed with no selection.
 */
package fragment;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);

}
