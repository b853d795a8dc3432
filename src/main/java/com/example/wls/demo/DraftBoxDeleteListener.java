/*
 * Confirms deleting the draft at a captured list position. It removes the draft from storage by
 * its current-time key, then from the in-memory list, and then rebinds the adapter.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class DraftBoxDeleteListener implements DialogInterface.OnClickListener {

    final DraftBoxActivity activity;
    final int position;

    DraftBoxDeleteListener(DraftBoxActivity activity, int position) {
        super();
        this.activity = activity;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int i) {
        // The storage delete must read the draft before remove(position) drops it from the list.
        activity.draftManager.delete(activity.drafts.get(position).getCurrentTime());
        activity.drafts.remove(position);
        activity.adapter.setDrafts(activity.drafts);
        dialog.dismiss();
    }

}
