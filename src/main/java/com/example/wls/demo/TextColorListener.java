/*
 * Toggles red text in the article editor. Each click flips textColorOn and the icon, then sets the
 * text color to red when on and black when off.
 */
package com.example.wls.demo;

import android.graphics.Color;
import android.view.View;

class TextColorListener implements View.OnClickListener {

    final PushArticleActivity activity;

    TextColorListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.textColorOn) {
            activity.findViewById(R.id.action_ziti_img).setBackgroundResource(R.drawable.a1_to);
            activity.textColorOn = true;
        } else {
            activity.findViewById(R.id.action_ziti_img).setBackgroundResource(R.drawable.a1);
            activity.textColorOn = false;
        }

        // The color is chosen after the flip, so the first click gives red and the second click
        // gives black.
        activity.editor.setTextColor(activity.textColorOn ? Color.RED : Color.BLACK);
    }
}
