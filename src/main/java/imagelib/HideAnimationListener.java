/*
 * Ends the folder list's slide-out. The list stays visible while the animation runs and is set
 * GONE only in onAnimationEnd, so the slide can be seen.
 */
package imagelib;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the folder list once it has slid out.
 */
class HideAnimationListener implements Animation.AnimationListener {

    final SelectPictureActivity activity;

    HideAnimationListener(SelectPictureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also stops the list from receiving touches.
        activity.folderList.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
