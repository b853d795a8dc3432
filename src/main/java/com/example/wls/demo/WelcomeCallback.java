/*
 * Handles the result of a request made from the welcome screen. Success does nothing here. Any
 * error, after the base handling, marks the user as logged out in UserPrefs.
 */
package com.example.wls.demo;

import app.config.UserPrefs;

import httputils.callback.JsonCallback;

class WelcomeCallback<T> extends JsonCallback<T> {
    final WelcomeActivity activity;

    public WelcomeCallback(WelcomeActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T data, okhttp3.Request request, okhttp3.Response response) {
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        UserPrefs.getInstance().setLogin(false);
    }
}
