/*
 * Flips boldOn and the bold icon, then calls setBold() on the editor.
 */
package com.example.wls.demo;

import android.view.View;

class BoldListener implements View.OnClickListener {
    final PushArticleActivity activity;

    BoldListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.boldOn) {
            activity.boldOn = true;
            activity.findViewById(R.id.action_bold_img).setBackgroundResource(R.drawable.b1_to);
        } else {
            activity.boldOn = false;
            activity.findViewById(R.id.action_bold_img).setBackgroundResource(R.drawable.b1);
        }
        // The flag only picks the icon. setBold() is called the same way whether the flag just
        // turned on or off.
        activity.editor.setBold();
    }
}
