package com.example.wls.demo;

import android.content.DialogInterface;

class DraftBoxDismissListener implements DialogInterface.OnClickListener {

	final DraftBoxActivity activity;

	DraftBoxDismissListener(DraftBoxActivity draftboxactivity) {
		super();
		activity = draftboxactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
