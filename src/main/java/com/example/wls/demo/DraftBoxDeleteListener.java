package com.example.wls.demo;

import android.content.DialogInterface;

class DraftBoxDeleteListener implements DialogInterface.OnClickListener {

    final DraftBoxActivity activity;
    final int position;

    DraftBoxDeleteListener(DraftBoxActivity draftboxactivity, int position) {
        super();
        activity = draftboxactivity;
        this.position = position;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.draftManager.delete(activity.drafts.get(position).getCurrentTime());
        activity.drafts.remove(position);
        activity.adapter.setDrafts(activity.drafts);
        dialoginterface.dismiss();
    }

}
