package com.example.wls.demo;

import android.content.DialogInterface;

class ConfirmClearListener implements DialogInterface.OnClickListener {
    final CollectionMeActivity activity;

    ConfirmClearListener(CollectionMeActivity collectionMeActivity) {
        activity = collectionMeActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // On confirm, passes the collected ids to the activity's delete request.
        activity.deleteCollections(activity.selectedIds);
    }
}
