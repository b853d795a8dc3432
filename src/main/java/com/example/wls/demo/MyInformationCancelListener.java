/*
 * A dialog button that only dismisses its dialog. The stored activity is not read here.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

class MyInformationCancelListener implements DialogInterface.OnClickListener {

	final MyInformationActivity activity;

	MyInformationCancelListener (MyInformationActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int i) {
		dialog.dismiss();
	}
}
