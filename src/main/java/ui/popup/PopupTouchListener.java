/*
 * Closes the menu on any touch delivered to the popup content view. Returning false leaves the
 * event unconsumed, so other handling of that touch still proceeds.
 */
package ui.popup;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

    final PopupMenu menu;

    PopupTouchListener(PopupMenu menuIn){
        menu = menuIn;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        menu.dismiss();// 响应touch事件
        return false;// false没有拦截、true拦截了某些事件
    }
}
