/*
 * Shows a short toast with an error code and message, built as a Runnable so it can be posted to
 * the library's delivery handler instead of running on the network thread.
 */
package httputils.callback;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable {
    final JsonCallback callback;
    final int errorCode;
    final String errorMessage;

    ErrorToastRunnable(JsonCallback callback, int errorCode, String errorMessage) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        Toast.makeText(com.lzy.okhttputils.OkHttpUtils.getContext(), "错误代码：" + errorCode + "，错误信息：" + errorMessage, Toast.LENGTH_SHORT).show();
    }
}
