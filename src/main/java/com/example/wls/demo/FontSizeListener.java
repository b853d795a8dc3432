/*
 * Applies the size picked in a list dialog to SettingActivity's textSizeView, then closes the
 * dialog.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class FontSizeListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    FontSizeListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the chosen item index. Indexes 0 to 3 give 10, 14, 18 and 26 sp with matching
        // labels. Any other index changes nothing, but the dialog is still dismissed.
        if (which == 0) {
            activity.textSizeView.setTextSize(10);
            activity.textSizeView.setText("小");
        } else if (which == 1) {
            activity.textSizeView.setTextSize(14);
            activity.textSizeView.setText("中");
        } else if (which == 2) {
            activity.textSizeView.setTextSize(18);
            activity.textSizeView.setText("大");
        } else if (which == 3) {
            activity.textSizeView.setTextSize(26);
            activity.textSizeView.setText("超大");
        }
        dialog.dismiss();
    }
}
