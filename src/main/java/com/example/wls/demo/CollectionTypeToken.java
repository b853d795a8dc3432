/*
 * Carries the generic type List<CollectionBean> for Gson, which a plain Class object cannot
 * express because of type erasure.
 */
package com.example.wls.demo;

import bean.CollectionBean;

import java.util.List;

/**
 * CollectionBean列表的typetoken
 */
class CollectionTypeToken extends com.google.gson.reflect.TypeToken<List<CollectionBean>> {

    final CollectionActivity activity;

    CollectionTypeToken(CollectionActivity collectionActivity) {
        super();
        activity = collectionActivity;
    }
}
