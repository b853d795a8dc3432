package com.example.wls.demo;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Every share outcome closes the publish screen: success, error and cancel.
 */
class ShareFinishListener implements UMShareListener {

    final PushArticleActivity activity;

    ShareFinishListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        activity.finish();

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        activity.finish();

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // A cancelled share is not retried.
        activity.finish();
    }
}
