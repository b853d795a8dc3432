/*
 * Flips strikeThroughOn and the strikethrough icon, then calls setStrikeThrough() on the editor.
 */
package com.example.wls.demo;

import android.view.View;

class StrikethroughListener implements View.OnClickListener {

    final PushArticleActivity activity;

    StrikethroughListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (!activity.strikeThroughOn) {
            activity.strikeThroughOn = true;
            activity.findViewById(R.id.action_strikethrough_img).setBackgroundResource(R.drawable.font_to);
        } else {
            activity.strikeThroughOn = false;
            activity.findViewById(R.id.action_strikethrough_img).setBackgroundResource(R.drawable.font);
        }
        // The flag only picks the icon; this call is the same whether the flag just turned on or
        // off.
        activity.editor.setStrikeThrough();
    }
}
