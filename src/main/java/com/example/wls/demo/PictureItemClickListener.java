/*
 * Opens the picture picker when the grid cell just past the last picture is tapped, after a
 * storage permission check. Taps on existing pictures do nothing here.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.update.PermissionHelper;

import imagelib.SelectPictureActivity;

class PictureItemClickListener implements AdapterView.OnItemClickListener {

    final PushPicturesActivity activity;

    PictureItemClickListener(PushPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == activity.pictures.size()) {
            PermissionHelper helper = new PermissionHelper();
            boolean isGranted = helper.requestStoragePermission(activity);
            if (isGranted) {
                // The picker limit is whatever remains of 100, so with 30 pictures already chosen
                // the picker gets 70. The result comes back with request code 0.
                Intent intent2 = new Intent(activity, SelectPictureActivity.class).putExtra("intent_max_num", 100 - activity.pictures.size());
                activity.startActivityForResult(intent2, 0);
            }
        }
    }

}
