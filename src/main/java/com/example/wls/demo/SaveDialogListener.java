/*
 * Dialog button handler that passes the draft save to the activity's UI thread through
 * SaveArticleRunnable, along with the dialog to close.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class SaveDialogListener implements DialogInterface.OnClickListener {

    final PushArticleActivity activity;

    SaveDialogListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, int id) {
        activity.runOnUiThread(new SaveArticleRunnable(this, dialog));
    }
}
