/*
 * Turns a JSON envelope of code, message and data into the callback's result type.
 * parseNetworkResponse reads the body, records code and message for getMessage, and for code 200
 * returns data as the raw string or converts it with Gson to the class or the Type given to the
 * constructor. Any other code posts a toast for codes 10, 11, 12, 13 and 16 and then throws
 * IllegalStateException.
 */
package httputils.callback;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.wls.demo.AppContext;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCallback<T> extends SignedCallback<T> {
    private Type dataType;
    private Class<T> dataClass;
    private int code;
    private String message;

    public JsonCallback(Class<T> dataClass) {
        this.dataClass = dataClass;
    }

    public JsonCallback(Type dataType) {
        this.dataType = dataType;
    }

    @Override
    public T parseNetworkResponse(Response response) throws IOException, JSONException {
        T d = null;
        String responseData = response.body().string();
        // An empty body returns null without touching code or message, so getMessage still reports
        // the previous response.
        if (TextUtils.isEmpty(responseData)) return d;
        JSONObject jsonObject = new JSONObject(responseData);
        String message = jsonObject.optString("message", "");
        // A missing code field defaults to 200, so a body without one is treated as success.
        int code = jsonObject.optInt("code", 200);
        String result = jsonObject.optString("data", "");
        this.message = message;
        this.code = code;
        Log.e("message",message);
        switch (code) {
            case 200:
                // The String check runs before the Gson branch because the class constructor can
                // also receive String.class, and then the data text is returned unparsed.
                if (dataClass == String.class) {
                    d = (T) result;
                } else if (dataClass != null) {
                    d = new Gson().fromJson(result, dataClass);
                } else if (dataType != null) {
                    d = new Gson().fromJson(result, dataType);
                } else {
                    // Reached only when the callback has neither a class nor a Type; the toast is
                    // posted and null is still returned.
                    com.lzy.okhttputils.OkHttpUtils.getInstance().getDelivery().post(new ErrorToastRunnable(this, code, message));
                }
                return d;
            case 10:
                toast("密码最少6位");
                break;
            case 11:
                toast("号码已被注册过");
                break;
            case 12:
                toast("验证码错误");
                break;
            case 13:
                toast("密码不能少于6位");
                break;
            case 16:
                toast("不能关注自己");
                break;
            default:
                break;
        }
        // Example: {"code":11,"message":"x"} posts the code 11 toast and then throws with text
        // containing 11 and x, while an unlisted code such as 500 throws without a toast.
        throw new IllegalStateException("错误代码：" + code + "，错误信息：" + message);
    }

    // Shows the text on the main thread; parseNetworkResponse runs on the okhttp worker.
    private static void toast(final String text) {
        com.lzy.okhttputils.OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String getMessage() {
        return message;
    }
}
