/*
 * Reports mode 2 to the PushTypeDialog's listener, then posts a message that closes the dialog, so
 * the listener runs while the dialog is still showing.
 */
package dialog;

import android.os.Message;
import android.view.View;

class PushPicturesClickListener implements View.OnClickListener {
    final PushTypeDialog dialog;
    PushPicturesClickListener(PushTypeDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.listener.onPushTypeSelected(2);
        dialog.handler.sendMessage(new Message());
    }
}
