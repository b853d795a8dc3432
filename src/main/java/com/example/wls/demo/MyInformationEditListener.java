/*
 * Opens a ChangePasswordDialog for the activity's current phoneNum, with the activity as its
 * listener. Nothing else is done with the clicked dialog.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class MyInformationEditListener implements DialogInterface.OnClickListener {

	final MyInformationActivity activity;

	MyInformationEditListener(MyInformationActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int i) {
		new ChangePasswordDialog(
				activity,
				R.style.Dialog_Fullscreen, activity.phoneNum).setListener(activity);
	}
}
