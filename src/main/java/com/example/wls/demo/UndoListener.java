/*
 * Click listener that calls the activity editor's undo(); no other activity state is touched.
 */
package com.example.wls.demo;

import android.view.View;

class UndoListener implements View.OnClickListener {

    final PushArticleActivity activity;

    UndoListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.undo();
    }
}
