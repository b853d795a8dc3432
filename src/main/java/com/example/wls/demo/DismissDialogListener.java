/*
 * Dialog button handler for the collection screen that only closes the dialog, so choosing it
 * leaves the collections untouched.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CollectionMeActivity activity;

    DismissDialogListener(CollectionMeActivity collectionMeActivity) {
        activity = collectionMeActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
