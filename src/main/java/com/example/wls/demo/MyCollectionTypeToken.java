package com.example.wls.demo;

import bean.MyCollectionBean;

import java.util.List;

/**
 * MyCollectionBean列表的typetoken
 */
class MyCollectionTypeToken extends com.google.gson.b.a_2<List<MyCollectionBean>> {

    /**
     * Subclassing keeps the List<MyCollectionBean> type argument available at runtime.
     */
    final CollectionMeActivity activity;

    MyCollectionTypeToken(CollectionMeActivity collectionMeActivity) {
        super();
        activity = collectionMeActivity;
    }
}
