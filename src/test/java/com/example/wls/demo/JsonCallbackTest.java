/*
 * Sends real requests through HttpRequester to the test backend and records what JsonCallback
 * passes on. With code 200 the data is parsed into the type the callback names, as a class or a
 * Gson Type. With an error code the callback gets no data, onError gets an exception ending in the
 * server message, and the known codes also show a toast. The last test decodes the sent form body
 * and recomputes the MD5 sign over the other parameters in key order.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.config.ApiUrls;

import bean.ChannelBean;
import bean.UserBean;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.model.HttpParams;

import httputils.callback.JsonCallback;
import httputils.request.HttpRequester;

import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The {code, message, data} envelope as JsonCallback hands it on, and the signature SignedCallback adds. */
public class JsonCallbackTest extends BackendTestBase {
    /** Keeps what the request delivered: the data, or the error. */
    static class Got<T> extends JsonCallback<T> {
        /**
         * These fields are set by the callbacks; done is set in onAfter, which post waits for, so
         * the other fields are read only after it.
         */
        T data;
        Exception error;
        Request sent;
        boolean done;

        Got(Class<T> c) { super(c); }

        Got(Type t) { super(t); }

        @Override
        public void onResponse(boolean isFromCache, T t, Request request, Response response) { data = t; sent = request; }

        @Override
        public void onError(boolean isFromCache, Call call, Response response, Exception e) { error = e; }

        @Override
        public void onAfter(boolean isFromCache, T t, Call call, Response response, Exception e) { done = true; }
    }

    /**
     * kv holds key and value pairs in turn, so it must have an even length.
     */
    private <T> Got<T> post(String url, Got<T> callback, String... kv) throws Exception {
        HttpParams params = new HttpParams();
        for (int i = 0; i < kv.length; i += 2) params.put(kv[i], kv[i + 1]);
        new HttpRequester(url).post(params, callback, false);
        // onAfter runs on both success and failure, so waiting on done covers both.
        waitUntil(() -> callback.done);
        return callback;
    }

    @Test
    public void code200HandsOverDataAsTheCallbackAsks() throws Exception {
        Got<String> captcha = post(ApiUrls.captchaUrl, new Got<>(String.class), "mobile", "13800000009");
        assertEquals(backend.captchas.get("13800000009"), captcha.data);
        Got<UserBean> user = post(ApiUrls.loginUrl, new Got<>(UserBean.class), "login_type", "1", "mobile", "13800000002", "password", "123456");
        assertEquals("2", user.data.getId());
        assertEquals("13800000002", user.data.getMobile());
        // The anonymous TypeToken subclass captures the generic type List<ChannelBean> for
        // parsing.
        Got<List<ChannelBean>> channels = post(ApiUrls.usedClassifyUrl, new Got<>(new TypeToken<List<ChannelBean>>() {}.getType()));
        assertEquals("本地", channels.data.get(0).getName());
        assertEquals(2, channels.data.get(1).getId());
    }

    @Test
    public void knownErrorCodesToastAndOnErrorGetsTheServerMessage() throws Exception {
        loginAs("13800000001");
        backend.captchas.put("13800000001", "111111");
        // Each case holds the URL, the expected toast (null for none), the server message, then
        // key and value parameters.
        String[][] cases = {
                {ApiUrls.registerUrl, "密码最少6位", "密码长度不能少于6位", "jsonData", "{\"mobile\":\"13800000001\",\"captcha\":\"111111\",\"password\":\"123\"}"},
                {ApiUrls.loginUrl, "验证码错误", "验证码不正确", "login_type", "4", "mobile", "13800000001", "password", "222222"},
                {ApiUrls.followUrl, "不能关注自己", "不能关注本人", "follow_id", "1"},
                {ApiUrls.loginUrl, null, "密码错误", "login_type", "1", "mobile", "13800000001", "password", "654321"}};
        for (String[] c : cases) {
            ShadowToast.reset();
            Got<String> got = post(c[0], new Got<>(String.class), java.util.Arrays.copyOfRange(c, 3, c.length));
            assertNull(got.data);
            // The callback keeps the server message, which getMessage returns.
            assertEquals(c[2], got.getMessage());
            assertTrue(got.error.getMessage(), got.error.getMessage().endsWith("错误信息：" + c[2]));
            // The wrong-password case expects no toast, so the latest toast after reset is null.
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void sentParamsCarryNonceTimestampAndSignOverAllOthers() throws Exception {
        Got<String> got = post(ApiUrls.captchaUrl, new Got<>(String.class), "mobile", "13800000009");
        Buffer body = new Buffer();
        got.sent.body().writeTo(body);
        Map<String, String> sent = new TreeMap<>();
        for (String kv : body.readUtf8().split("&"))
            sent.put(URLDecoder.decode(kv.split("=", 2)[0], "UTF-8"), URLDecoder.decode(kv.split("=", 2)[1], "UTF-8"));
        // The sign is removed because it is not part of its own input.
        String sign = sent.remove("sign");
        assertEquals("YOUR_API_TOKEN", sent.get("token"));
        // The nonce is 6 to 13 lowercase letters or digits.
        assertTrue(sent.get("nonce"), sent.get("nonce").matches("[0-9a-z]{6,13}"));
        // The timestamp is in seconds and must be within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - Long.parseLong(sent.get("timestamp"))) < 60);
        StringBuilder target = new StringBuilder();
        // Builds "k1=[v1]&k2=[v2]…" in key order.
        for (Map.Entry<String, String> e : sent.entrySet()) target.append(target.length() > 0 ? "&" : "").append(e.getKey()).append("=[").append(e.getValue()).append("]");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(target.toString().getBytes(StandardCharsets.UTF_8));
        // The sign is the MD5 in lowercase hex, zero-padded to 32 digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), sign);
        assertEquals(6, sent.size()); // mobile, the three common params, nonce, timestamp
    }
}
