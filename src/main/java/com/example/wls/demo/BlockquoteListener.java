/*
 * Toggles a quote look in the article editor by setting the text background to push_bg or back to
 * white, and swaps the quote icon to match.
 */
package com.example.wls.demo;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

class BlockquoteListener implements View.OnClickListener {
    /**
     * Holds this button's own on/off state. It is separate from the activity's backgroundColorOn,
     * although both buttons set the same text background.
     */
    private boolean blockquoteActive;

    final PushArticleActivity activity;

    BlockquoteListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.editor.setTextBackgroundColor(blockquoteActive ? Color.WHITE : ContextCompat.getColor(AppContext.getInstance(), R.color.push_bg));
        if (blockquoteActive) {
            activity.findViewById(R.id.action_blockquote_img).setBackgroundResource(R.drawable.quotes);
        } else {
            activity.findViewById(R.id.action_blockquote_img).setBackgroundResource(R.drawable.quotes_to);
        }
        blockquoteActive = !blockquoteActive;

    }
}
