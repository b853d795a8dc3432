/*
 * Application subclass that keeps itself in a static field and records the screen width in pixels.
 * On create it sets up user preferences, the image loader settings, OkHttpUtils and Universal
 * Image Loader with its default configuration.
 */
package com.example.wls.demo;

import android.app.Application;
import android.content.Context;

import app.config.ImageLoaderInit;
import app.config.UserPrefs;

import com.lzy.okhttputils.OkHttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：初始化配置、网络和图片加载库
 */
public class AppContext extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null if called before the application is
     * created.
     */
    private static AppContext instance;
    public static int screenWidth;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        UserPrefs.initialize(this);
        ImageLoaderInit.initialize(this);
        OkHttpUtils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * 状态栏高度（像素），取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the check falls back to 0
        // instead of looking up a missing dimension.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
