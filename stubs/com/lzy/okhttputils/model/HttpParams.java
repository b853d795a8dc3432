// Stand-in for okhttputils' HttpParams: the text and file params of a request.
package com.lzy.okhttputils.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpParams {
    public ConcurrentHashMap<String, List<String>> urlParamsMap = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, List<File>> fileParamsMap = new ConcurrentHashMap<>();

    /**
     * A null key throws here, as ConcurrentHashMap takes none, whereas okhttputils' HttpParams
     * skips null keys and values.
     */
    public void put(String key, String value) {
        List<String> values = new ArrayList<>();
        values.add(value);
        urlParamsMap.put(key, values);
    }

    public void put(String key, File file) {
        List<File> files = fileParamsMap.get(key);
        if (files == null) fileParamsMap.put(key, files = new ArrayList<>());
        files.add(file);
    }

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
        for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) for (File f : e.getValue()) put(e.getKey(), f);
    }

    @Override
    public String toString() {
        return urlParamsMap + " " + fileParamsMap;
    }
}
