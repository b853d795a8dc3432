/*
 * Checks the picture post form and starts the upload through uploadNext() once a title, at least
 * one compressed file and a category are all present.
 */
package com.example.wls.demo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class PublishPicturesListener implements View.OnClickListener {

    final PushPicturesActivity activity;

    PublishPicturesListener(PushPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(activity.titleEdit.getText().toString().trim())) {
            Toast.makeText(AppContext.getInstance(), activity.getString(R.string.title_null), Toast.LENGTH_SHORT).show();
        } else if (activity.pictureFiles.size() <= 0) {
            Toast.makeText(AppContext.getInstance(), activity.getString(R.string.upload_ing), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.classText.getText().toString().trim())) {
            Toast.makeText(AppContext.getInstance(), activity.getString(R.string.choose_class), Toast.LENGTH_SHORT).show();
        } else {
            activity.uploadNext();
        }
    }
}
