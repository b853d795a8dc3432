/*
 * Gson TypeToken subclass that captures the generic type List<CommentListBean> for parsing list
 * responses.
 */
package com.example.wls.demo;

import bean.CommentListBean;

import java.util.List;

class CommentListToken extends com.google.gson.reflect.TypeToken<List<CommentListBean>> {
    
    final PictureDetailActivity activity;

    CommentListToken(PictureDetailActivity activity) {
        this.activity = activity;
    }
}
