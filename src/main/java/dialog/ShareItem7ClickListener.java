package dialog;

import android.os.Message;
import android.view.View;

// Only dismisses the dialog; this item shares nothing.
class ShareItem7ClickListener implements View.OnClickListener {
    final ShareDialog dialog;
    ShareItem7ClickListener(ShareDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // An empty Message is enough, because ShareDismissHandler ignores what a message contains.
        dialog.handler.sendMessage(new Message());
    }
}
