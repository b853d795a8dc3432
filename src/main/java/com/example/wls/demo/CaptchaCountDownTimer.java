/*
 * Runs the resend-code countdown on ChangePasswordDialog's button. Each tick shows the seconds
 * left and keeps the button disabled. On finish the button shows the again_onclik text, which
 * sendCaptcha compares against, and is enabled again.
 */
package com.example.wls.demo;

import android.os.CountDownTimer;

class CaptchaCountDownTimer extends CountDownTimer {
    long millisLeft;
    final ChangePasswordDialog owner;

    public CaptchaCountDownTimer(ChangePasswordDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.sendCodeButton.setText(owner.context.getString(R.string.again_onclik));
        owner.sendCodeButton.setClickable(true);
        owner.sendCodeButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        millisLeft = millisUntilFinished;
        // Integer division truncates, so 59,400 ms left shows as 59.
        owner.sendCodeButton.setText(millisLeft / 1000
                + owner.context.getString(R.string.again_send));
        owner.sendCodeButton.setEnabled(false);
    }
}
