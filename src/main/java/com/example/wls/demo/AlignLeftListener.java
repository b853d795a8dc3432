/*
 * Click handler that tells the article activity's editor to left-align the text; it keeps no state
 * of its own.
 */
package com.example.wls.demo;

import android.view.View;

class AlignLeftListener implements View.OnClickListener {

    final PushArticleActivity activity;

    AlignLeftListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setAlignLeft();
    }
}
