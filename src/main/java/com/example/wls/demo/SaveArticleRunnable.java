/*
 * Saves the current article as a draft on the UI thread, then shows a toast, closes the dialog and
 * finishes the activity.
 */
package com.example.wls.demo;

import android.content.DialogInterface;
import android.widget.Toast;

import database.PushCacheManager;

import app.config.UserPrefs;

class SaveArticleRunnable implements Runnable{

        final SaveDialogListener owner;

        final DialogInterface dialog;

    SaveArticleRunnable(SaveDialogListener owner,DialogInterface dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The draft is keyed by the user's phone and stamped with the current time. It holds the
        // trimmed title, the editor HTML, and the category id and name, all read before finish()
        // runs.
        new PushCacheManager(owner.activity).save
                (UserPrefs.getInstance().getUserPhone(), owner.activity.titleEdit.getText().toString().trim(), owner.activity.editor
                        .getHtml(), owner.activity.classId, owner.activity.className, System.currentTimeMillis());

        Toast.makeText(AppContext.getInstance(), owner.activity.getString(R.string.save), Toast.LENGTH_SHORT)
                .show();
        dialog.dismiss();
        owner.activity.finish();
    }
}
