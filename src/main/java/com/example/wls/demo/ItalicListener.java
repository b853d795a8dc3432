/*
 * Flips italicOn and the italic icon, then calls setItalic() on the editor.
 */
package com.example.wls.demo;

import android.view.View;

class ItalicListener implements View.OnClickListener {

    final PushArticleActivity activity;

    ItalicListener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {


        if (!activity.italicOn) {
            activity.findViewById(R.id.action_italic_img).setBackgroundResource(R.drawable.italics_to);
            activity.italicOn = true;
        } else {
            activity.findViewById(R.id.action_italic_img).setBackgroundResource(R.drawable.italics);
            activity.italicOn = false;
        }

        // The flag only drives the icon; the editor call is the same in both branches.
        activity.editor.setItalic();
    }
}
