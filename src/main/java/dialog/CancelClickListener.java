package dialog;

import android.os.Message;
import android.view.View;

/**
 * Closes the AddLinkDialog from its cancel button by posting an empty message to its
 * DismissHandler, without calling the listener.
 */
class CancelClickListener implements View.OnClickListener {
    final AddLinkDialog dialog;
    CancelClickListener(AddLinkDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.handler.sendMessage(new Message());
    }
}
