/*
 * Fills OtherPeopleActivity from one OtherPersonBeen reply. The profile header (id, follow and fan
 * counts, avatar, name, signature) is refreshed on every page, and the reply's object list is
 * merged into the activity's list for the list view. follow_state decides whether linshow is
 * shown; AttentionCallback hides that view after a follow. On error the page is rolled back and
 * refreshing stops.
 */
package com.example.wls.demo;

import android.view.View;

import bean.OtherPersonBeen;

import httputils.callback.JsonCallback;

import imagelib.DetailImageLoader;

import java.util.List;

class OtherPeopleCallback<T> extends JsonCallback<T> {
    
    final OtherPeopleActivity activity;

    public OtherPeopleCallback(OtherPeopleActivity activity, Class clazz) {
        super(clazz);
        this.activity = activity;
    }

    @Override
    public void onResponse(boolean isFromCache, T t, okhttp3.Request request, okhttp3.Response response) {
        // Page 1 replaces the list; later pages append to it.
        if (activity.page == 1) activity.list.clear();
        OtherPersonBeen resultBeen = (OtherPersonBeen) t;
        activity.userId = resultBeen.getId();
        List<OtherPersonBeen.Object> objectList = resultBeen.getObject();
        activity.mTextViewAttention.setText("关注 " + resultBeen.getFollow_count());
        activity.mTextViewFans.setText("粉丝 " + resultBeen.getFans_count());
        // bendi_icon is passed as the loader's placeholder resource.
        DetailImageLoader.loadImage(AppContext.getInstance(), resultBeen.getAvatar_url(),activity.mImageHeade, R.drawable.bendi_icon);
        activity.nickName.setText(resultBeen.getUsername());
        activity.signname.setText(resultBeen.getDescribe());
        // linshow is visible only when follow_state is 0; any other value hides it.
        if (resultBeen.getFollow_state() == 0) activity.linshow.setVisibility(View.VISIBLE);
        else activity.linshow.setVisibility(View.GONE);
        activity.list.addAll(objectList);
        activity.adapter.setItems(activity.list);
        // The adapter is set again on every reply, not only the first.
        activity.mListView.setAdapter(activity.adapter);
        activity.mListView.onRefreshComplete();
    }

    @Override
    public void onError(boolean isFromCache, okhttp3.Call call, okhttp3.Response response, Exception e) {
        super.onError(isFromCache, call, response, e);
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (activity.page > 1) activity.page--;
        activity.mListView.onRefreshComplete();
    }
}
