/*
 * Click handler that tells the article activity's editor to right-align the text; it keeps no
 * state of its own.
 */
package com.example.wls.demo;

import android.view.View;

class AlignRightListener implements View.OnClickListener {

    final PushArticleActivity activity;

    AlignRightListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setAlignRight();
    }
}
