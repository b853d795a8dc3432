/*
 * Moves ChangePasswordDialog's layout up when the soft keyboard opens and back when it closes. The
 * keyboard is inferred from how much of the root view's height the visible window frame does not
 * cover. keyboardShown makes each open or close animate and reset the top margin only once.
 */
package com.example.wls.demo;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

class ChangePasswordLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ChangePasswordDialog owner;

    ChangePasswordLayoutListener(ChangePasswordDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        owner.dialogLayout.getWindowVisibleDisplayFrame(r);
        int screenHeight = owner.dialogLayout.getRootView().getHeight();
        // Example: a root height of 1920 and a visible frame 1000 px tall give keypadHeight 920.
        int keypadHeight = screenHeight - (r.bottom - r.top);
        if (owner.keyboardOffset == 0 && keypadHeight > owner.statusBarHeight) {
            // Written only once, on the first gap taller than the status bar, and not read in this
            // method.
            owner.keyboardOffset = keypadHeight - owner.statusBarHeight;
        }

        if (owner.keyboardShown) {
            // The threshold is three status-bar heights: with a 60 px bar, only a gap over 180 px
            // counts as a keyboard.
            if (keypadHeight <= owner.statusBarHeight * 3) {
                owner.keyboardShown = false;
                com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(owner.dialogLayout,
                        "translationY", new float[]{0.0F, 0.0F});
                animator.setDuration(500L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                owner.setDialogTopMargin (0);
            }
        } else {
            if (keypadHeight > owner.statusBarHeight * 3) {
                owner.keyboardShown = true;
                com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(owner.dialogLayout,
                        "translationY", new float[]{0.0F, -owner.captchaEdit.getHeight()});
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(500L);
                animator.start();
                // Shifts the layout up by the captcha field's height so the field stays above the
                // keyboard.
                owner.setDialogTopMargin (-owner.captchaEdit.getHeight());
            }
        }
    }
}
