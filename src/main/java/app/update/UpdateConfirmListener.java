/*
 * Handles the update dialog's confirm button. If external storage is mounted, it marks an update
 * download as in progress in UserPrefs and starts an ApkDownloader thread with the checker's URL,
 * version and downloadHandler. Otherwise it shows a toast. The dialog is dismissed either way.
 */
package app.update;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import app.config.UserPrefs;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

    final UpdateChecker checker;

    UpdateConfirmListener(UpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //判断SDcard是否存在
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // Set before the thread starts. DownloadMessageHandler clears it on both success and
            // failure.
            UserPrefs.getInstance().setUpdateDown(true);
            ApkDownloader downloader = new ApkDownloader(
                    checker.context,
                    checker.downloadHandler,
                    checker.updateInfo.getApkUrl(),
                    "bendishuo", checker.updateInfo.getVersion());
            downloader.start();
        } else {
            Toast.makeText(checker.context, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
        }
        dialog.dismiss();
    }
}
