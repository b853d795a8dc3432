/*
 * Validates the article form and posts it. The title, editor HTML and category must all be filled.
 * The fields and a location JSON are then sent to the write URL, and ArticleUploadCallback handles
 * the reply.
 */
package com.example.wls.demo;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.config.ApiUrls;
import app.config.UserPrefs;
import httputils.request.HttpRequester;

import com.lzy.okhttputils.model.HttpParams;

import org.json.JSONException;
import org.json.JSONObject;

class PublishArticleListener implements View.OnClickListener {

    final PushArticleActivity activity;

    PublishArticleListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The first check that fails shows its toast and stops. Title and category are trimmed,
        // but the HTML content is not.
        if (TextUtils.isEmpty((activity.titleEdit.getText().toString()).trim())) {
            Toast.makeText(AppContext.getInstance(), activity.getString(R.string.title_null), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.editor.getHtml())) {
            Toast.makeText(AppContext.getInstance(), activity.getString(R.string.content_null), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(activity.classText.getText().toString().trim())) {
            Toast.makeText(AppContext.getInstance(), activity.getString(R.string.choose_class), Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject object = new JSONObject();
                object.put("lng", String.valueOf(activity.longitude));
                object.put("lat", String.valueOf(activity.latitude));
                // areaname here is the stored location id, not the city name that the location
                // listener sends. lat and lng are whatever the activity holds, even if no location
                // fix has arrived.
                object.put("areaname", UserPrefs.getInstance().getUserLocationId());

                HttpParams params = new HttpParams();
                params.put("classify_id", activity.classId);
                // The title is trimmed again, so spaces at either end are not sent; the HTML is
                // sent exactly as the editor returns it.
                params.put("title", activity.titleEdit.getText().toString().trim());
                params.put("content", activity.editor.getHtml());
                params.put("mark", activity.mark);
                params.put("location", object.toString());
                // String.class matches the cast in ArticleUploadCallback.onResponse, which
                // requires a String reply.
                new HttpRequester(ApiUrls.writeUrl).post(params, new ArticleUploadCallback(activity, activity, String.class), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
