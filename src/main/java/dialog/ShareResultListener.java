/*
 * Reports the outcome of a share started by ShareDialog as a short toast: the platform followed by
 * Chinese text for success, failure or cancellation.
 */
package dialog;

import android.widget.Toast;

import com.example.wls.demo.AppContext;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ShareDialog dialog;
    ShareResultListener(ShareDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onResult(SHARE_MEDIA platform) {
        // Uses the application context from AppContext, so the toast does not depend on the
        // dialog, which may already be dismissed when a result arrives.
        Toast.makeText(AppContext.getInstance(), platform + " 分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The Throwable is not shown; only the platform reaches the user.
        Toast.makeText(AppContext.getInstance(), platform + " 分享失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(AppContext.getInstance(), platform + " 分享取消", Toast.LENGTH_SHORT).show();
    }
}
