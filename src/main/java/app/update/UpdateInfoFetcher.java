/*
 * Fetches update info synchronously from ApiUrls.apkUrl as soon as it is constructed, so it must
 * be created off the main thread, as UpdateInfoTask does. The response body is read line by line
 * and parsed as an object whose "data" entry holds version, content and apk_url. getInfo returns
 * null whenever that parsing fails.
 */
package app.update;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import app.config.ApiUrls;

/**
 * 实现从接口或其他渠道获取更新信息。
 */

public class UpdateInfoFetcher {
    private UpdateInfo info = null;
    private Context context;

    public UpdateInfoFetcher(Context context) {
        this.context = context;
        this.fetchUpdateInfo();
    }


    public void fetchUpdateInfo() {
        String url = ApiUrls.apkUrl;
        // Lines are joined without their line breaks, which leaves the JSON text unchanged in
        // meaning.
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = null;
        try {
            URL webUrl = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) webUrl.openConnection();
            br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = br.readLine()) != null) {
                buffer.append(line);
            }
        } catch (Exception e) {
            // A network error leaves the buffer empty or partial. The parse below then throws, so
            // info ends up null.
            e.printStackTrace();
        } finally {
            try {
                if (null != br) {
                    br.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 处理返回的数据
        String jsonStr = buffer.toString();
        try {
            this.info = new UpdateInfo();
            JSONObject reply = new JSONObject(jsonStr);
            // optString gives "" for a missing key, and new JSONObject("") throws. optString also
            // turns a nested object into its JSON text, so "data" may be an object or a JSON
            // string.
            String data = reply.optString("data");
            JSONObject jsonObject = new JSONObject(data);
            // A missing key is stored as "", and hasNewVersion treats an empty version as no
            // update.
            info.setVersion(jsonObject.optString("version"));
            info.setContent(jsonObject.optString("content"));
            info.setApkUrl(jsonObject.optString("apk_url"));
        } catch (JSONException e) {
            e.printStackTrace();
            this.info = null;//请求或解析失败时不返回空的更新信息
        }
    }


    public UpdateInfo getInfo() {
        return info;
    }
}
