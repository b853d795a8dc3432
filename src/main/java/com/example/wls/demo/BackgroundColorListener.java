/*
 * Toggles text highlight in the article editor. Each click flips backgroundColorOn and the button
 * icon, then sets the text background to push_bg when on or to white when off.
 */
package com.example.wls.demo;

import android.support.v4.content.ContextCompat;
import android.view.View;

class BackgroundColorListener implements View.OnClickListener {

    final PushArticleActivity activity;

    BackgroundColorListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.backgroundColorOn) {

            activity.findViewById(R.id.action_beijing_img).setBackgroundResource(R.drawable.img_beijing_to);
            activity.backgroundColorOn = true;
        } else {
            activity.findViewById(R.id.action_beijing_img).setBackgroundResource(R.drawable.img_beijing);
            activity.backgroundColorOn = false;
        }
        // The color follows the flag after the flip, so the first click applies push_bg and the
        // second click restores white.
        activity.editor.setTextBackgroundColor(activity.backgroundColorOn ? ContextCompat.getColor(AppContext.getInstance(), R.color.push_bg)
                : ContextCompat.getColor(AppContext.getInstance(), R.color.white));
    }
}
