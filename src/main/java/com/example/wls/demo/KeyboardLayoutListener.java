/*
 * Watches layout passes of PasswordLogonDialog to tell when the soft keyboard opens or closes, by
 * comparing the root view's height with the visible window frame. When the keyboard appears, it
 * slides the dialog layout up by the phone field's height and sets a matching negative top margin;
 * when the keyboard hides, both return to zero. layoutShifted records which state is in effect, so
 * each change is applied once.
 */
package com.example.wls.demo;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final PasswordLogonDialog dialog;

    KeyboardLayoutListener(PasswordLogonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        dialog.dialogLayout.getWindowVisibleDisplayFrame(rect);
        // heightDiff is the part of the root view outside the visible frame: the status bar alone
        // when the keyboard is closed, plus the keyboard when it is open.
        int heightDiff = dialog.dialogLayout.getRootView().getHeight() - (rect.bottom - rect.top);
        // The keyboard height is recorded once, the first time more than the status bar is hidden;
        // later passes keep that value.
        if (dialog.keyboardHeightOffset == 0 && heightDiff > dialog.statusBarHeight) {
            dialog.keyboardHeightOffset = heightDiff - dialog.statusBarHeight;
        }
        if (dialog.layoutShifted) {
            // 当键盘隐藏的时候还原
            if (heightDiff <= dialog.statusBarHeight * 3) {
                dialog.layoutShifted = false;
                com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(dialog.dialogLayout, "translationY", new float[]{0, 0});
                animator.setDuration(500L);
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.start();
                dialog.setTopMargin(0);
            }
        } else {
            if (heightDiff > dialog.statusBarHeight * 3) {
                dialog.layoutShifted = true;
                com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(dialog.dialogLayout, "translationY", new float[]{0, -dialog.phoneEdit.getHeight()});
                animator.setInterpolator(new AccelerateDecelerateInterpolator());
                animator.setDuration(500L);
                animator.start();
                dialog.setTopMargin(-dialog.phoneEdit.getHeight());
            }
        }
    }
}
