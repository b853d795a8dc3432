package httputils.request;

import com.lzy.okhttputils.cache.CacheMode;
import com.lzy.okhttputils.model.HttpParams;

import httputils.callback.JsonCallback;

import java.io.File;
import java.util.List;

public class HttpRequester {

    private String tag;

    public HttpRequester(String tag) {
        this.tag = tag;
    }

    public void request(HttpParams params, JsonCallback callback, boolean readCache) {
        if (readCache) {
            com.lzy.okhttputils.a_2.b(tag)
                    .a(this)
                    .a(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .a("request_failed_read_cache")
                    .a(5000L)
                    .a(params)
                    .a(callback);
        } else {
            com.lzy.okhttputils.a_2.b(tag)
                    .a(this)
                    .a(params)
                    .a(callback);
        }
    }

    /**
     * 上传单个文件或文件列表
     */
    public void upload(HttpParams params, File file, List<File> files, JsonCallback callback) {
        if (file == null) {
            com.lzy.okhttputils.a_2.b(tag)
                    .a(this)
                    .a(params)
                    .a("files", files)
                    .a(callback);
        } else {
            com.lzy.okhttputils.a_2.b(tag)
                    .a(this)
                    .a(params)
                    .a("files", file) //可以添加文件上传
                    .a(callback);
        }

    }

    public void requestCached(HttpParams params, JsonCallback callback, boolean readCache) {
        if (readCache) {
            com.lzy.okhttputils.a_2.a(tag)
                    .a(this)
                    .a(CacheMode.REQUEST_FAILED_READ_CACHE)
                    .a("request_failed_read_cache")
                    .a(5000L)
                    .a(params)
                    .a(callback);
        } else {
            com.lzy.okhttputils.a_2.a(tag)
                    .a(this)
                    .a(params)
                    .a(callback);
        }
    }
}
