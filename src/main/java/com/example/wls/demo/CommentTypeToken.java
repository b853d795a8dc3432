/*
 * Gson type token for List<CommentListBean>, giving the comment request callback the full generic
 * type to parse into.
 */
package com.example.wls.demo;

import bean.CommentListBean;

import java.util.List;

/**
 * 评论typetoken
 */
class CommentTypeToken extends com.google.gson.reflect.TypeToken<List<CommentListBean>> {

    final CommentDetailActivtiy activity;

    CommentTypeToken(CommentDetailActivtiy commentDetailActivtiy) {
        super();
        activity = commentDetailActivtiy;
    }
}
