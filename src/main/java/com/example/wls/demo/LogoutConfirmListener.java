/*
 * On logout confirmation, runs the activity's logout, shows a toast and clears the session in
 * UserPrefs. It then opens a new LogonDialog with the activity as its success listener.
 */
package com.example.wls.demo;

import android.content.DialogInterface;
import android.widget.Toast;

import app.config.UserPrefs;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	final MyInformationActivity activity;

	LogoutConfirmListener(MyInformationActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.logout();
		Toast.makeText(AppContext.getInstance(),
				activity.getString(R.string.logout_t), Toast.LENGTH_SHORT)
				.show();
		UserPrefs.getInstance().logout();
		// LogonDialog shows itself from its constructor, so no show() call is needed.
		new LogonDialog(activity,
				R.style.mystyle).setListener(activity);
	}

}
