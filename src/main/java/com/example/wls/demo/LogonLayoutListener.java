/*
 * Detects the soft keyboard from the gap between the root view height and the visible window
 * frame, and lifts the logon layout by one captcha field height while the keyboard is open. A gap
 * larger than three status bar heights counts as the keyboard shown. layoutShifted limits each
 * lift and each restore to one run.
 */
package com.example.wls.demo;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;

class LogonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final LogonDialog logonDialog;
	
	LogonLayoutListener(LogonDialog logonDialog) {
		super();
		this.logonDialog = logonDialog;
	}

	public void onGlobalLayout() {
		Rect r = new Rect();
		logonDialog.dialogLayout.getWindowVisibleDisplayFrame(r);
		// For example, a root of 1920 and a visible frame 1000 tall give a gap of 920. With a 60
		// px status bar, 920 > 180, so the layout lifts.
		int heightDiff = logonDialog.dialogLayout.getRootView().getHeight() - (r.bottom - r.top);
		if (logonDialog.keyboardHeightDiff == 0 && heightDiff > logonDialog.statusBarHeight) {
			// Recorded only once, from the first gap larger than the status bar height.
			logonDialog.keyboardHeightDiff = heightDiff - logonDialog.statusBarHeight;
		}
		if (logonDialog.layoutShifted) {
			if (heightDiff <= logonDialog.statusBarHeight * 3) {
				logonDialog.layoutShifted = false;
				// Animating from 0 to 0 sets translationY straight back to 0. The top margin reset
				// follows.
				com.nineoldandroids.animation.ObjectAnimator animation = com.nineoldandroids.animation.ObjectAnimator.ofFloat(logonDialog.dialogLayout, "translationY", new float[] { 0.0F, 0.0F });
				animation.setDuration(500L);
				animation.setInterpolator(new AccelerateDecelerateInterpolator());
				animation.start();
				logonDialog.setTopMargin(0);
			}
		} else if (heightDiff > logonDialog.statusBarHeight * 3) {
			logonDialog.layoutShifted = true;
			com.nineoldandroids.animation.ObjectAnimator animation = com.nineoldandroids.animation.ObjectAnimator.ofFloat(logonDialog.dialogLayout, "translationY", new float[] { 0.0F, -logonDialog.captchaEdit.getHeight() });
			animation.setInterpolator(new AccelerateDecelerateInterpolator());
			animation.setDuration(500L);
			animation.start();
			// The translation and a negative top margin of the same captcha field height are both
			// applied.
			logonDialog.setTopMargin(-logonDialog.captchaEdit.getHeight());
		}
	}
}
