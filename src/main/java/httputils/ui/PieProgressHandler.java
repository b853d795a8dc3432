/*
 * Animates a ProgressPieView toward targetProgress one unit per message. Each handled message
 * moves the view's progress one step closer and queues another what-0 message after the view's
 * animationDelay; the chain stops once the two match.
 */
package httputils.ui;

import android.os.Handler;
import android.os.Message;

class PieProgressHandler extends Handler {

    /** Where the pie animates to; the sender sets it before the first message. */
    int targetProgress;
    final ProgressPieView pieView;

    PieProgressHandler(ProgressPieView pieProgressView) {
        pieView = pieProgressView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (pieView.progress > targetProgress) {
            pieView.setProgress(pieView.progress - 1);
            sendEmptyMessageDelayed(0, pieView.animationDelay);
        } else if (pieView.progress < targetProgress) {
            pieView.setProgress(pieView.progress + 1);
            sendEmptyMessageDelayed(0, pieView.animationDelay);
        } else {
            // Equal means done: no new message is queued, and any what-0 messages still waiting
            // are dropped.
            removeMessages(0);
        }
    }
}
