/*
 * Sends POST, GET and upload requests to one URL fixed per instance through the OkHttpUtils
 * builders, tagging each with this requester and passing the response to the given JsonCallback.
 * With readCache true, post and get use REQUEST_FAILED_READ_CACHE with a cache key and a cache
 * time, so a failed request can be answered from a cached response. Without it, the request goes
 * out with no cache settings.
 */
package httputils.request;

import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.model.HttpParams;

import httputils.callback.JsonCallback;

import java.io.File;
import java.util.List;

public class HttpRequester {

    private String url;

    public HttpRequester(String url) {
        this.url = url;
    }

    public void post(HttpParams params, JsonCallback callback, boolean readCache) {
        if (readCache) {
            com.lzy.okhttputils.OkHttpUtils.post(url)
                    .tag(this)
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .cacheKey("request_failed_read_cache")
                    .cacheTime(5000L)
                    .params(params)
                    .execute(callback);
        } else {
            com.lzy.okhttputils.OkHttpUtils.post(url)
                    .tag(this)
                    .params(params)
                    .execute(callback);
        }
    }

    /**
     * 上传单个文件或文件列表
     */
    public void upload(HttpParams params, File file, List<File> files, JsonCallback callback) {
        // A non-null single file takes precedence and the list is ignored; only when file is null
        // is the list sent under "files".
        if (file == null) {
            com.lzy.okhttputils.OkHttpUtils.post(url)
                    .tag(this)
                    .params(params)
                    .addFileParams("files", files)
                    .execute(callback);
        } else {
            com.lzy.okhttputils.OkHttpUtils.post(url)
                    .tag(this)
                    .params(params)
                    .params("files", file) //可以添加文件上传
                    .execute(callback);
        }

    }

    public void get(HttpParams params, JsonCallback callback, boolean readCache) {
        if (readCache) {
            com.lzy.okhttputils.OkHttpUtils.get(url)
                    .tag(this)
                    .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .cacheKey("request_failed_read_cache")
                    .cacheTime(5000L)
                    .params(params)
                    .execute(callback);
        } else {
            com.lzy.okhttputils.OkHttpUtils.get(url)
                    .tag(this)
                    .params(params)
                    .execute(callback);
        }
    }
}
