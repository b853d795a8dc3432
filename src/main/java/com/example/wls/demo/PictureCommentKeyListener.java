/*
 * Submits a comment on PictureDetailActivity when Enter is released: it hides the soft keyboard,
 * resets the activity's page to 1 and calls comment with the trimmed text.
 */
package com.example.wls.demo;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PictureCommentKeyListener implements View.OnKeyListener {
    //定义键盘监听回车接口

    final PictureDetailActivity activity;

    PictureCommentKeyListener(PictureDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Read on every key event; empty text is still passed to comment.
        String content = activity.edit_tv.getText().toString().trim();
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.page = 1;
            activity.comment(content);
        }
        // Returning false leaves the event unconsumed, so the field's own key handling still runs.
        return false;
    }
}
