/*
 * Shows the edited nickname in nicknameView at once, then sends it to updateProfile as a JSON
 * object with the single key username.
 */
package com.example.wls.demo;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息 保存
 */
class UsernameSaveListener implements DialogInterface.OnClickListener {

	final MyInformationActivity activity;

	UsernameSaveListener(MyInformationActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.nicknameView.setText(activity.nicknameEdit.getText());
		JSONObject object;
		try {
			object = new JSONObject();
			// The trimmed name is sent, while the view got the untrimmed text.
			object.put("username", activity.nicknameEdit.getText().toString()
					.trim());
			activity.updateProfile(object.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
