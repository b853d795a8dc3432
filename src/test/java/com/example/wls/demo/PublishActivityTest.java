package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import dialog.PushTypeDialog;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

/** My posts: pages, a row's detail, delete after asking, the publish button and the reload after a publish. */
public class PublishActivityTest extends BackendTestBase {



    /** The shown row of the list's item i (the refresh header aside). */
    static View row(ListView list, int i) {
        return list.getChildAt(i + list.getHeaderViewsCount() - list.getFirstVisiblePosition());
    }

    /** Logs in user 1 and gives them nine more posts, 旧文0 to 旧文8: twelve in all. */
    private void loginWithTwelvePosts() throws Exception {
        loginAs("13800000001");
        for (int i = 0; i < 9; i++) {
            Backend.Post p = new Backend.Post();
            p.id = "" + (100 + i);
            p.user = "1";
            p.title = "旧文" + i;
            p.content = "<p>x</p>";
            backend.posts.put(p.id, p);
        }
    }

    @Test
    public void myPosts() throws Exception {
        loginWithTwelvePosts();
        PublishActivity a = start(PublishActivity.class, new Intent());
        ListView list = a.pullListView.getRefreshableView();
        waitUntil(() -> list.getChildCount() > 2);
        assertEquals(10, a.dynamics.size());
        assertEquals("旧文8", texts(row(list, 0)).get(0));

        // a row opens its detail
        list.performItemClick(row(list, 0), 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("108", detail.getStringExtra("id"));

        // delete asks, then removes from the list and the backend
        row(list, 0).findViewById(R.id.position_id).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> a.dynamics.size() == 9);
        assertFalse(backend.posts.containsKey("108"));
        assertEquals("旧文7", a.dynamics.get(0).getTitle());

        // publish: type dialog, the article editor, and its result reloads the list
        a.findViewById(R.id.push_img_btn).performClick();
        ((PushTypeDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.push_article).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult push = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PushArticleActivity.class.getName(), push.intent.getComponent().getClassName());
        PushArticleActivity editor = start(PushArticleActivity.class, push.intent);
        editor.titleEdit.setText("新的一篇");
        editor.editor.onTextChange("<p>正文</p>");
        editor.onActivityResult(2, 2, new Intent().putExtra("classString", "新闻").putExtra("classId", 2));
        editor.findViewById(R.id.push_btn).performClick();
        waitUntil(editor::isFinishing);
        shadowOf(a).receiveResult(push.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> "新的一篇".equals(a.dynamics.get(0).getTitle()));
        assertEquals(103, shadowOf(a).getResultCode());
        // the other choice opens the picture editor
        a.findViewById(R.id.push_img_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.push_pictures).performClick();
        assertEquals(PushPicturesActivity.class.getName(), shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // pull up at the end: page 2 (8 + 3 seeded + 1 new)
        list.setSelection(list.getCount() - 1);
        settle();
        pull(a.pullListView, true);
        waitUntil(() -> a.dynamics.size() == 12);
        assertEquals("胡同里的早餐铺", a.dynamics.get(11).getTitle());
    }

    @Test
    public void publishWhenLoggedOutOpensLogin() throws Exception {
        PublishActivity a = start(PublishActivity.class, new Intent());
        a.findViewById(R.id.push_img_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LogonDialog);
    }

    @Test
    public void aFailedPullEndsTheRefresh() throws Exception {
        loginWithTwelvePosts();
        PublishActivity a = start(PublishActivity.class, new Intent());
        waitUntil(() -> a.dynamics.size() == 10);
        java.util.Map<String, String> session = new java.util.HashMap<>(backend.sessions);
        backend.sessions.clear();
        pullFails(a.pullListView, false);
        // a failed load-more gives its page back: the next one brings page 2
        pullFails(a.pullListView, true);
        backend.sessions.putAll(session);
        pull(a.pullListView, true);
        waitUntil(() -> a.dynamics.size() == 12);
    }
}
