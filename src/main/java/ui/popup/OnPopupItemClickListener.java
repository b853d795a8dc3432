package ui.popup;

/**
 * Told the position of the tapped popup menu item.
 */
public interface OnPopupItemClickListener {
    void onMenuItemSelected(int position);
}
