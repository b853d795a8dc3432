/*
 * Handles the close requests that the AddLinkDialog buttons post, on the Looper of the thread that
 * built the dialog.
 */
package dialog;

import android.os.Handler;
import android.os.Message;

// Dismisses the dialog on any message.
class DismissHandler extends Handler {
    final AddLinkDialog dialog;
    DismissHandler(AddLinkDialog dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public void handleMessage(Message msg) {
        if (dialog.dialog != null && dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
            // Clearing the reference makes every later message a no-op, so a double click cannot
            // dismiss twice.
            dialog.dialog = null;
        }
    }
}
