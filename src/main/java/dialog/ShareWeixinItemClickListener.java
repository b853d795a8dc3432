/*
 * Starts a WEIXIN share from share item 2, the same platform as item 1, then posts a message to
 * close the dialog after the share starts.
 */
package dialog;

import android.os.Message;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareWeixinItemClickListener implements View.OnClickListener {
    final ShareDialog dialog;
    ShareWeixinItemClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.share(SHARE_MEDIA.WEIXIN);
        dialog.handler.sendMessage(new Message());
    }
}
