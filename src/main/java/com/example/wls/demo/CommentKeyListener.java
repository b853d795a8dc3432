/*
 * Sends the typed comment when Enter is released in the input field. The trimmed text is read
 * first, the soft keyboard is hidden, and then activity.sendComment receives the text. It returns
 * false in every case, so the key event still goes on to the view's other handling.
 */
package com.example.wls.demo;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CommentKeyListener implements View.OnKeyListener {
    final CommentDetailActivtiy activity;

    CommentKeyListener(CommentDetailActivtiy commentDetailActivtiy) {
        activity = commentDetailActivtiy;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        String comment = activity.inputEdit.getText().toString().trim();
        // Acting only on ACTION_UP sends once per press, after the keyboard is hidden.
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            activity.sendComment(comment);
        }
        return false;
    }
}
