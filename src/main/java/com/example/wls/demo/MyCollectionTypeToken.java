/*
 * Gson type token for List<MyCollectionBean>, the type that MyCollectionCallback casts each page
 * to.
 */
package com.example.wls.demo;

import bean.MyCollectionBean;

import java.util.List;

/**
 * MyCollectionBean列表的typetoken
 */
class MyCollectionTypeToken extends com.google.gson.reflect.TypeToken<List<MyCollectionBean>> {

    final CollectionMeActivity activity;

    MyCollectionTypeToken(CollectionMeActivity collectionMeActivity) {
        super();
        activity = collectionMeActivity;
    }
}
