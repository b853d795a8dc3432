/*
 * Dialog button handler that dismisses the dialog and finishes the article activity; nothing is
 * saved on this path.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final PushArticleActivity activity;

    ExitDialogListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
