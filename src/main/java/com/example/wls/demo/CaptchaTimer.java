/*
 * Drives the logon dialog's captcha button during a countdown. Each tick shows the whole seconds
 * left and keeps the button disabled. On finish it restores the again_onclik text, which
 * LogonDialog's click handler checks, and re-enables the button.
 */
package com.example.wls.demo;

import android.os.CountDownTimer;

/**
 * 验证码倒计时
 */
public class CaptchaTimer extends CountDownTimer {
	
	long remainingMillis;

	final LogonDialog logonDialog;

	public CaptchaTimer(LogonDialog logonDialog, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.logonDialog = logonDialog;
	}

	public void onFinish() {
		logonDialog.captchaButton.setText(logonDialog.context.getString(R.string.again_onclik));
		logonDialog.captchaButton.setClickable(true);
		logonDialog.captchaButton.setEnabled(true);
	}

	public void onTick(long millisUntilFinished) {
		remainingMillis = millisUntilFinished;
		// Integer division truncates, so 59400 ms left shows as 59 followed by the again_send
		// text.
		logonDialog.captchaButton.setText(remainingMillis / 1000L + logonDialog.context.getString(R.string.again_send));
		logonDialog.captchaButton.setEnabled(false);
	}
}
