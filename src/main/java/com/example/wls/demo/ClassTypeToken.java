/*
 * Gson type token for List<AllClassBean>; its getType() supplies the full generic type that a JSON
 * callback needs to build that list.
 */
package com.example.wls.demo;

import bean.AllClassBean;

import java.util.List;

class ClassTypeToken extends com.google.gson.reflect.TypeToken<List<AllClassBean>> {

    final ClassificationActivity activity;

    ClassTypeToken(ClassificationActivity classificationActivity) {
        super();
        activity = classificationActivity;
    }
}
