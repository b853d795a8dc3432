package com.example.wls.demo;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final PushArticleActivity activity;

    CloseClickListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.undo();
    }
}
