/*
 * Starts a QQ share through ShareDialog.share, then posts a message to close the dialog; the share
 * starts before the dismissal is queued.
 */
package dialog;

import android.os.Message;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareQqClickListener implements View.OnClickListener {
    final ShareDialog dialog;
    ShareQqClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.share(SHARE_MEDIA.QQ);
        dialog.handler.sendMessage(new Message());
    }
}
