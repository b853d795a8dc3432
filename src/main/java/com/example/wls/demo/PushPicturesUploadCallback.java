/*
 * Drives a sequential upload of the chosen pictures, one reply per file. The first reply's cleaned
 * URL is kept as shareUrl. Until the last index is reached, uploadIndex is advanced and the
 * activity's uploadNext sends the next file. After the final file it shows a success toast, sets
 * result 103, and then either finishes or shares shareUrl if any of the three share targets is
 * selected. Progress is only logged, and a failure shows the upload-failure string in a toast.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class PushPicturesUploadCallback<T> extends ProgressDialogCallback<T> {
    final PushPicturesActivity activity;
    public PushPicturesUploadCallback(PushPicturesActivity activity, Activity context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        Log.e("back", "upProgress -- " + totalSize + "  " + currentSize + "  " + progress + "  " + networkSpeed);
    }

    @Override
    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
        super.onBefore(request);
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
        // The reply must be a String. Brackets, backslashes and quotes are stripped, so
        // ["a\/b.jpg"] becomes a/b.jpg.
        String backUrl = ((String)data).replace("[", "").replace("]", "").replace("\\", "").replace("\"", "");
        Log.e("backUrl", backUrl);
        // Only the first response is kept in shareUrl; clearing flag stops later uploads from
        // overwriting it.
        if (activity.flag) {
            activity.shareUrl = backUrl;
            activity.flag = false;
        }
        // uploadIndex is zero-based. With 3 pictures, the finishing branch runs on the reply for
        // index 2, while indexes 0 and 1 take the else branch.
        if (activity.uploadIndex == activity.pictureFiles.size() - 1) {
            Toast.makeText(AppContext.getInstance(), activity.getString(R.string.upload_s), Toast.LENGTH_SHORT).show();
            Intent intent = activity.getIntent();
            activity.setResult(103, intent);
            if (!activity.qqSelected && !activity.weixinSelected && !activity.sinaSelected)
                activity.finish();
            else
                activity.share(activity.shareUrl);
        } else {
            activity.uploadIndex++;
            activity.uploadNext();
        }
    }

    @Override
    public void onAfter(boolean isFromCache, T data, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onAfter(isFromCache, data, call, response, e);
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), activity.getString(R.string.upload_f), Toast.LENGTH_SHORT).show();
    }
}
