/*
 * Restores the host window's alpha to fully opaque when the popup closes. menu.context must be an
 * Activity for the cast.
 */
package ui.popup;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PopupMenu menu;

    PopupDismissListener(PopupMenu menuIn){
        menu = menuIn;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = ((Activity)menu.context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity)menu.context).getWindow().setAttributes(lp);
    }
}
