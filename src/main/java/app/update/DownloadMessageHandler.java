/*
 * Receives ApkDownloader's result messages on the handler's thread. For what 2 it clears the
 * update-in-progress flag and starts installation through the checker. For what 3 it clears the
 * flag and shows the failure toast. Other codes, such as the start signal 1, are ignored.
 */
package app.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.wls.demo.AppContext;
import com.example.wls.demo.R;

import app.config.UserPrefs;

    class DownloadMessageHandler extends Handler {
        final UpdateChecker checker;

        DownloadMessageHandler(UpdateChecker checkerIn){
            checker = checkerIn;
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg.what == 2) {
                // The flag that UpdateConfirmListener set when the download started is cleared on
                // both outcomes.
                UserPrefs.getInstance().setUpdateDown(false);
                checker.installApk();

            } else if (msg.what == 3) {

                UserPrefs.getInstance().setUpdateDown(false);
                Toast.makeText(AppContext.getInstance(),
                        checker.context.getResources().getString(R.string.down_fall), Toast.LENGTH_SHORT).show();

            }

        }
    };
