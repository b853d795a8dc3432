package custem;

import android.content.Context;

import app.config.ApiUrls;

import com.lzy.okhttputils.model.HttpParams;

import httputils.callback.JsonCallback;
import httputils.request.HttpRequester;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the backend to send a captcha to a number and hands the code it returns to the receiver.
 */
public class CaptchaSender {
    private CaptchaReceiver receiver;

    /**
     * The number sent to is the one given to sendCaptcha, since the login dialog builds its sender
     * before the number is typed.
     */
    public CaptchaSender(String phone, Context context) {
    }

    public void setCaptchaReceiver(CaptchaReceiver receiver) {
        this.receiver = receiver;
    }

    public void sendCaptcha(String mobile) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        new HttpRequester(ApiUrls.captchaUrl).post(params, new JsonCallback<String>(String.class) {
            @Override
            public void onResponse(boolean isFromCache, String captcha, Request request, Response response) {
                if (receiver != null) {
                    receiver.onCaptchaReceived(captcha);
                }
            }
        }, false);
    }
}
