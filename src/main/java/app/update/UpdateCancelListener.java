/*
 * Handles the update dialog's cancel button by only dismissing the dialog, so no download starts
 * and the stored checker is not used.
 */
package app.update;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

    final UpdateChecker checker;

    UpdateCancelListener(UpdateChecker updateChecker) {
        checker = updateChecker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
