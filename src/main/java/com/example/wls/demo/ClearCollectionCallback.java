/*
 * Handles the reply to a request that clears the user's collections, with the progress dialog
 * handling of ProgressDialogCallback. On success it empties the activity's collection list in
 * place and refreshes the adapter. On failure it shows a toast after the base class's error
 * handling and leaves the list as it is.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.widget.Toast;

import httputils.callback.ProgressDialogCallback;

class ClearCollectionCallback<T> extends ProgressDialogCallback<T> {
    final CollectionMeActivity activity;

    public ClearCollectionCallback(CollectionMeActivity collectionMeActivity, Activity activity, Class type) {
        super(activity, type);
        this.activity = collectionMeActivity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        // Marks a result for the back key. The local list is cleared only after the server
        // reports success.
        activity.hasResult = true;
        Toast.makeText(AppContext.getInstance(), "清除成功", Toast.LENGTH_SHORT).show();
        activity.collections.clear();
        activity.adapter.notifyDataSetChanged();
    }


    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        Toast.makeText(AppContext.getInstance(), "清除失败", Toast.LENGTH_SHORT).show();
    }
}
