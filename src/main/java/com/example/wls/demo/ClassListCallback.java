/*
 * Stores the downloaded classification list on the activity and shows it in the grid. When the
 * activity's type is 1, entries named "图片" are removed first.
 */
package com.example.wls.demo;

import bean.AllClassBean;

import httputils.callback.JsonCallback;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 全部类型请求回调
 */
class ClassListCallback<T> extends JsonCallback<T> {
    final ClassificationActivity activity;

    public ClassListCallback(ClassificationActivity classificationActivity, Type type) {
        super(type);
        activity = classificationActivity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        // This list becomes activity.allClasses, which ClassSearchWatcher filters by name and
        // ClassItemClickListener reads by position.
        activity.allClasses = (List<AllClassBean>) t;
        if (activity.type == 1) {
            for (int i = 0; i < activity.allClasses.size(); i++) {
                if (activity.allClasses.get(i).getName().equals("图片")) {
                    activity.allClasses.remove(i);
                }
            }
        }
        activity.gridAdapter.setClasses(activity.allClasses);
    }
}
