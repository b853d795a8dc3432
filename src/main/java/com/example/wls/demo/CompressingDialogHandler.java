/*
 * Shows the compression spinner whenever CompressImagesRunnable posts a message; the message's
 * content is ignored.
 */
package com.example.wls.demo;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

class CompressingDialogHandler extends Handler {

    final PushPicturesActivity activity;

    CompressingDialogHandler(PushPicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // A new dialog is created for each message and kept in activity.progressDialog, replacing
        // any earlier reference. requestWindowFeature is called before show().
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.progressDialog.setCanceledOnTouchOutside(false);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setMessage("图片正在压缩...");
        activity.progressDialog.show();
    }
}
