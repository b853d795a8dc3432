// Stand-in for Umeng's ShareAction: takes the share, logs it in place of the platform and reports the result to the listener.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text, targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /**
     * Nothing is shared: the content is only logged, and a set platform always gets onResult.
     * Umeng opens the platform and reports what really happened.
     */
    public void share() {
        if (listener != null) listener.onStart(platform);
        if (platform != null) Log.i("ShareAction", platform + ": " + text + " " + targetUrl + " " + media);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (platform == null) listener.onError(null, new IllegalStateException("no platform"));
                else listener.onResult(platform);
            }
        });
    }
}
