/*
 * Reports mode 1 to the PushTypeDialog's listener, then posts a message that closes the dialog, so
 * the listener runs while the dialog is still showing.
 */
package dialog;

import android.os.Message;
import android.view.View;

class PushArticleClickListener implements View.OnClickListener {
    final PushTypeDialog dialog;
    PushArticleClickListener(PushTypeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.listener.onPushTypeSelected(1);
        dialog.handler.sendMessage(new Message());
    }
}
