/*
 * Sends a comment from the detail screen's input when the Enter key is released, first hiding the
 * soft keyboard and setting page to 1.
 */
package com.example.wls.demo;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ArticleCommentKeyListener implements View.OnKeyListener {

    final ArticalDetailActivity activity;

    ArticleCommentKeyListener(ArticalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The text is read and trimmed on every key event, but only an Enter release uses it.
        String data = activity.edit_tv.getText().toString().trim();
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            // 隐藏键盘
            ((InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken
                            (), InputMethodManager.HIDE_NOT_ALWAYS);
            // page is set to 1 before comment() runs, so that call sees the first page.
            activity.page = 1;
            activity.comment(data);
        }
        // Returning false leaves every event unconsumed, so the view still handles each key
        // itself, Enter included.
        return false;
    }
}
