/*
 * Handles an image upload started from the article editor. On success the returned URL is inserted
 * into the editor as an image. On failure an upload-failed toast follows the base class's error
 * handling.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class InsertImageUploadCallback<T> extends ProgressDialogCallback<T> {

    final PushArticleActivity activity;

    public InsertImageUploadCallback(PushArticleActivity activity,Activity context, Class<T> clas) {
        super(context,clas);
        this.activity  = activity;
    }

    @Override
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        // Progress is only logged here, with total size, current size, fraction and speed.
        Log.e("back", "upProgress -- " + totalSize + "  " + currentSize + "  " + progress + "  " + networkSpeed);
    }

    @Override
    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public void onResponse(boolean isFromCache, T s, okhttp3.Request request, okhttp3.Response response) {
        // Strips the reply the same way as the article callback. The cast requires T to be String,
        // and ["a\/b.png"] becomes a/b.png before it is inserted into the editor.
        String backUrl = ((String)s).replace("[","").replace("]","").replace("\\","").replace("\"","");
        Log.e("backUrl", backUrl);
        activity.editor.insertImage(backUrl, "dachshund");
    }

    @Override
    public void onAfter(boolean isFromCache, T s, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onAfter(isFromCache, s, call, response, e);
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.upload_f), Toast.LENGTH_SHORT).show();
    }

}
