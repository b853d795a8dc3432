// Stand-in for okhttputils' CacheMode: whether a request keeps its body to fall back on when it fails.
package com.lzy.okhttputils.cache;

public enum CacheMode {
    NO_CACHE, REQUEST_FAILED_READ_CACHE
}
