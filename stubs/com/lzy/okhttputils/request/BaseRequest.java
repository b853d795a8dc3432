// Stand-in for okhttputils' BaseRequest: builds one request and runs it on okhttp3 through the callback hooks.
package com.lzy.okhttputils.request;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest {
    // Bodies kept for REQUEST_FAILED_READ_CACHE, by cache key.
    private static final Map<String, Cached> CACHE = new ConcurrentHashMap<>();

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected long cacheTime = -1;
    protected HttpParams params = new HttpParams();
    protected Headers.Builder headers = new Headers.Builder();

    public BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public BaseRequest cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return this;
    }

    public BaseRequest cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return this;
    }

    public BaseRequest params(HttpParams params) {
        this.params.put(params);
        return this;
    }

    public BaseRequest params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public BaseRequest params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public BaseRequest addFileParams(String key, List<File> files) {
        for (File f : files) params.put(key, f);
        return this;
    }

    public BaseRequest headers(String key, String value) {
        headers.set(key, value);
        return this;
    }

    public HttpParams getParams() {
        return params;
    }

    // Sets the url, method and body.
    protected abstract Request.Builder method(Request.Builder builder, AbsCallback<?> callback);

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        final Request request = method(new Request.Builder().headers(headers.build()).tag(tag), callback).build();
        final String key = cacheKey != null ? cacheKey : url;
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                byte[] body;
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    body = response.body().bytes();
                } catch (IOException e) {
                    response.close();
                    failed(call, response, e);
                    return;
                }
                Response r = response.newBuilder().body(ResponseBody.create(response.body().contentType(), body)).build();
                try {
                    T t = callback.parseNetworkResponse(r);
                    // Kept bodies live only in this static map and are gone when the process ends.
                    // The library keeps its cache in a database on the device.
                    if (cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE) CACHE.put(key, new Cached(body));
                    deliver(false, t, call, r, null);
                } catch (Exception e) {
                    deliver(false, null, call, r, e);
                }
            }

            // A failed request falls back on a kept body that is young enough.
            private void failed(Call call, Response response, Exception e) {
                Cached c = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? CACHE.get(key) : null;
                if (c != null && (cacheTime < 0 || System.currentTimeMillis() - c.time <= cacheTime)) {
                    Response r = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, c.data)).build();
                    try {
                        deliver(true, callback.parseNetworkResponse(r), call, r, null);
                        return;
                    } catch (Exception ignored) {
                    }
                }
                deliver(false, null, call, response, e);
            }

            private void deliver(final boolean fromCache, final T t, final Call call, final Response r, final Exception e) {
                OkHttpUtils.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) return;
                        if (e == null) callback.onResponse(fromCache, t, call.request(), r);
                        else callback.onError(fromCache, call, r, e);
                        callback.onAfter(fromCache, t, call, r, e);
                    }
                });
            }
        });
    }

    private static class Cached {
        final long time = System.currentTimeMillis();
        final byte[] data;

        Cached(byte[] data) {
            this.data = data;
        }
    }
}
