/*
 * Confirm handler for the signature dialog in MyInformationActivity. It copies the edited text
 * into the display view, wraps it as a JSON object under "describe" and passes that string to
 * updateProfile().
 */
package com.example.wls.demo;

import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

class DescribeConfirmListener implements DialogInterface.OnClickListener {

    final MyInformationActivity activity;

    DescribeConfirmListener(MyInformationActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.signatureView.setText(activity.signatureEdit.getText());
        try {
            JSONObject jsonObject = new JSONObject();
            // The value is read back from signatureView, so the text sent is the one now
            // displayed, trimmed of edge spaces.
            jsonObject.put("describe", activity.signatureView.getText().toString().trim());
            activity.updateProfile(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
