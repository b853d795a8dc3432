/*
 * Keeps the H3 button exclusive among the four heading buttons. Switching H3 on turns off
 * whichever of H1, H2 and H4 is on, calling setHeading with that button's own level. setHeading(4)
 * then runs on every click.
 */
package com.example.wls.demo;

import android.view.View;

class Heading3Listener implements View.OnClickListener {

    final PushArticleActivity activity;

    Heading3Listener(PushArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Levels map as H1 to 2, H2 to 3, H3 to 4 and H4 to 5. With H4 on, a click clears H4 with
        // setHeading(5) and then calls setHeading(4). Switching H3 off only resets its own flag
        // and icon.
        if (!activity.heading3On) {
            activity.heading3On = true;
            activity.findViewById(R.id.action_heading3_img).setBackgroundResource(R.drawable.h3_to);
            if (activity.heading4On) {
                activity.heading4On = false;
                activity.findViewById(R.id.action_heading4_img).setBackgroundResource(R.drawable.h4);
                activity.editor.setHeading(5);
            }
            if (activity.heading2On) {
                activity.heading2On = false;
                activity.findViewById(R.id.action_heading2_img).setBackgroundResource(R.drawable.h2);
                activity.editor.setHeading(3);
            }
            if (activity.heading1On) {
                activity.heading1On = false;
                activity.findViewById(R.id.action_heading1_img).setBackgroundResource(R.drawable.h1);
                activity.editor.setHeading(2);
            }
        } else {
            activity.heading3On = false;
            activity.findViewById(R.id.action_heading3_img).setBackgroundResource(R.drawable.h3);
        }
        activity.editor.setHeading(4);
    }
}
