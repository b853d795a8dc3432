/*
 * Gson type token describing List<CommentListBean>, used to parse an article's comments; the
 * activity field is only stored.
 */
package com.example.wls.demo;

import bean.CommentListBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ArticleCommentListToken extends TypeToken<List<CommentListBean>> {
    final ArticalDetailActivity activity;
    ArticleCommentListToken(ArticalDetailActivity activity) {
        this.activity = activity;
    }
}
