/*
 * Closes the article screen when sharing ends, whether it succeeded, failed or was cancelled, so
 * every share outcome leaves the screen the same way.
 */
package com.example.wls.demo;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareFinishListener implements UMShareListener {

    final PushArticleActivity activity;

    ShareFinishListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        activity.finish();

    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable throwable) {
        activity.finish();

    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        activity.finish();
    }
}
