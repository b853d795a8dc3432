/*
 * Closes the ShareDialog from its cancel button by posting a message to its ShareDismissHandler,
 * sharing nothing.
 */
package dialog;

import android.os.Message;
import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {
    final ShareDialog dialog;
    ShareCancelClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.handler.sendMessage(new Message());
    }
}
