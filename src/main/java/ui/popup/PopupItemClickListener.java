/*
 * Click handler for one popup row. It reports its fixed position to the menu's
 * OnPopupItemClickListener and then dismisses the menu. setItemClickListener must have been called
 * before a row is tapped, because the listener is used without a null check.
 */
package ui.popup;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
    final PopupAdapter adapter;
    final int position;

    PopupItemClickListener(PopupAdapter adapterIn, int position) {
        adapter = adapterIn;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //回调方法
        adapter.menu.itemClickListener.onMenuItemSelected(position);
        //取消弹出框
        adapter.menu.dismiss();
    }
}
