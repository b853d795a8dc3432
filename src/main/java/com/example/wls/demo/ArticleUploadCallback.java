/*
 * Handles the server reply after an article is posted. It strips the reply down to a bare URL,
 * shows a success toast and sets the activity result. It then either shares the URL or closes the
 * screen. A failed request shows an upload-failed toast after the base class's own error handling.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class ArticleUploadCallback<T> extends ProgressDialogCallback<T> {
    final PushArticleActivity activity;

    public ArticleUploadCallback(PushArticleActivity activity,Activity context, Class<T> clas) {
        super(context, clas);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T s, okhttp3.Request request, okhttp3.Response response) {
        // The cast requires T to be String. Brackets, backslashes and double quotes are all
        // removed, so a reply of ["img\/1.jpg"] becomes img/1.jpg.
        String backUrl = ((String) s).replace("[", "").replace("]", "").replace
                ("\\", "").replace("\"", "");
        Log.e("backUrl", backUrl);
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.upload_s),
                Toast.LENGTH_SHORT).show();

        // When currentTime is not -1 (a draft), result 12 with isPush is set; otherwise result 103
        // with the launching intent.
        if (activity.currentTime != -1) {
            Intent intent = new Intent();
            intent.putExtra("isPush", true);
            activity.setResult(12, intent);
        } else {
            Intent i = activity.getIntent();
            activity.setResult(103, i);
        }
        // If any share target is selected, share() gets the URL and the activity stays open;
        // otherwise the activity finishes at once.
        if (activity.qqSelected || activity.weixinSelected || activity.sinaSelected) {
            activity.share(backUrl);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.upload_f), Toast.LENGTH_SHORT).show();
    }

}
