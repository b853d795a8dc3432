/*
 * A dialog button that only dismisses its dialog. The held activity is not used.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class DraftBoxDismissListener implements DialogInterface.OnClickListener {

	final DraftBoxActivity activity;

	DraftBoxDismissListener(DraftBoxActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
