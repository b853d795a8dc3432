package com.example.wls.demo;

import app.config.UserPrefs;

import httputils.callback.JsonCallback;

class WelcomeCallback<T> extends JsonCallback<T> {
    final WelcomeActivity activity;

    public WelcomeCallback(WelcomeActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    /**
     * The returned data is ignored.
     */
    @Override
    public void a(boolean isFromCache, T data, okhttp3.aw call, okhttp3.bc response) {
    }

    /**
     * Any exception here marks the user as logged out.
     */
    @Override
    public void a(boolean isFromCache, okhttp3.h call, okhttp3.bc response, Exception e) {
        super.a(isFromCache, call, response, e);
        UserPrefs.getInstance().setLogin(false);
    }
}
