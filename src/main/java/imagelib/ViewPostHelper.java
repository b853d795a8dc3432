package imagelib;

import android.os.Build;
import android.view.View;

class ViewPostHelper {

    /**
     * Runs the runnable on the next animation frame, or after about one frame before API 16.
     */
    static void post(View view, Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(runnable);
        } else {
            view.postDelayed(runnable, 16);
        }
    }
}
