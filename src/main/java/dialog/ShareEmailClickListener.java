/*
 * Starts an EMAIL share through ShareDialog.share, then posts a message to close the dialog; the
 * share starts before the dismissal is queued.
 */
package dialog;

import android.os.Message;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareEmailClickListener implements View.OnClickListener {
    final ShareDialog dialog;
    ShareEmailClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.share(SHARE_MEDIA.EMAIL);
        dialog.handler.sendMessage(new Message());
    }
}
