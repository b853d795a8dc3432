/*
 * Runs on the checker's Looper thread once update info has been stored. It shows the update dialog
 * when the fetched version is newer than the installed one. Otherwise it shows a no-updates toast,
 * but only for manual checks. Every message triggers this, whatever its what value.
 */
package app.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.wls.demo.R;

class UpdateMessageHandler extends Handler {

    final UpdateChecker checker;

    UpdateMessageHandler(UpdateChecker updateChecker) {
        super();
        this.checker = updateChecker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.checker.hasNewVersion()) {
            this.checker.showUpdateDialog();
        } else {
            if (this.checker.manualCheck == true) {
                Toast.makeText(this.checker.context,
                        this.checker.context.getResources().getString(R.string.check_for_no_updates),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
