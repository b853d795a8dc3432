package com.example.wls.demo;

import android.content.DialogInterface;

class MyInformationCancelListener implements DialogInterface.OnClickListener {

	final MyInformationActivity activity;

	MyInformationCancelListener (MyInformationActivity myinformationactivity) {
		super();
		activity = myinformationactivity;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
