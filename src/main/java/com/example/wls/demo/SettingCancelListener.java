/*
 * Dialog button listener with an empty click body; it only holds a SettingActivity reference.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    SettingCancelListener(SettingActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
