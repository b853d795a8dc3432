package com.example.wls.demo;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    final LogonDialog2 dialog;

    KeyboardLayoutListener(LogonDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        dialog.dialogLayout.getWindowVisibleDisplayFrame(rect);
        int heightDiff = dialog.dialogLayout.getRootView().getHeight() - (rect.bottom - rect.top);
        if (dialog.keyboardHeightOffset == 0 && heightDiff > dialog.statusBarHeight) {
            dialog.keyboardHeightOffset = heightDiff - dialog.statusBarHeight;
        }
        if (dialog.layoutShifted) {
            // 当键盘隐藏的时候还原
            if (heightDiff <= dialog.statusBarHeight * 3) {
                dialog.layoutShifted = false;
                com.a.a.i animator = com.a.a.i.a(dialog.dialogLayout, "translationY", new float[]{0, 0});
                animator.a(500L);
                animator.a(new AccelerateDecelerateInterpolator());
                animator.a();
                dialog.setTopMargin(0);
            }
        } else {
            if (heightDiff > dialog.statusBarHeight * 3) {
                dialog.layoutShifted = true;
                com.a.a.i animator = com.a.a.i.a(dialog.dialogLayout, "translationY", new float[]{0, -dialog.phoneEdit.getHeight()});
                animator.a(new AccelerateDecelerateInterpolator());
                animator.a(500L);
                animator.a();
                dialog.setTopMargin(-dialog.phoneEdit.getHeight());
            }
        }
    }
}
