/*
 * Flips underlineOn and the underline icon, then calls setUnderline() on the editor.
 */
package com.example.wls.demo;

import android.view.View;

class UnderlineListener implements View.OnClickListener {

    final PushArticleActivity activity;

    UnderlineListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.underlineOn) {

            activity.findViewById(R.id.action_xiaxian_img).setBackgroundResource(R.drawable.img_xiaxian_to);
            activity.underlineOn = true;
        } else {
            activity.findViewById(R.id.action_xiaxian_img).setBackgroundResource(R.drawable.img_xiaxian);
            activity.underlineOn = false;
        }

        // The flag only drives the icon; setUnderline() is called the same way in both branches.
        activity.editor.setUnderline();
    }
}
