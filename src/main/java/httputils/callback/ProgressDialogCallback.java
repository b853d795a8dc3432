/*
 * Wraps a JSON request in a spinner dialog. The dialog is built from the given Activity in either
 * constructor, shown in onBefore after the parent has added headers, parameters and the signature,
 * and dismissed in onAfter. The two constructors choose between JsonCallback's class path and its
 * Type path.
 */
package httputils.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.Call;

public abstract class ProgressDialogCallback<T> extends JsonCallback<T> {

    private ProgressDialog progressDialog;

    public ProgressDialogCallback(Activity context, Class<T> clazz) {
        super(clazz);
        initDialog(context);
    }

    public ProgressDialogCallback(Activity context, Type type) {
        super(type);
        initDialog(context);
    }

    private void initDialog(Activity context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it, so it stays up until onAfter dismisses it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);            //  转盘模式
        progressDialog.setMessage("请求网络中...");
    }

    @Override
    public void onBefore(com.lzy.okhttputils.request.BaseRequest request) {
        super.onBefore(request);
        // The isShowing checks stop a repeated onBefore from showing the dialog twice, and the
        // check in onAfter skips dismissing a dialog that is not showing.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) {
        super.onAfter(isFromCache, t, call, response, e);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
