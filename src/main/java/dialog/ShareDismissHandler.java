/*
 * Closes a ShareDialog when one of its item or cancel listeners posts a message, on the Looper of
 * the thread that built it.
 */
package dialog;

import android.os.Handler;
import android.os.Message;

// Dismisses the dialog on any message.
class ShareDismissHandler extends Handler {
    final ShareDialog dialog;
    ShareDismissHandler(ShareDialog dialog) {
        super();
        this.dialog = dialog;
    }
    @Override
    public void handleMessage(Message msg) {
        if (dialog.dialog != null && dialog.dialog.isShowing()) {
            dialog.dialog.dismiss();
            // Nulling the reference makes any later message a no-op.
            dialog.dialog = null;
        }
    }
}
