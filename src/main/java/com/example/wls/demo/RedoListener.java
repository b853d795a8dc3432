/*
 * Redo button handler for the article screen; it holds only the activity, so it can reach the
 * shared editor.
 */
package com.example.wls.demo;

import android.view.View;

/**
 * Delegates to the editor's redo().
 */
class RedoListener implements View.OnClickListener {

    final PushArticleActivity activity;

    RedoListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.redo();
    }
}
