/*
 * Drives ArticalDetailActivity against the backend's posts, comments, praises, follows and
 * collects, changing them directly and then checking both the screen and those collections. open
 * starts the screen for a post id and waits until it has loaded. Tests that need a user call
 * loginAs before opening, so the login is in place when the activity fetches. Clicks, pulls and
 * typed input drive the screen, and waitUntil polls for each asynchronous result before asserting.
 */
package com.example.wls.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import app.config.UserPrefs;


import dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** The article detail screen against the backend stand-in: post 4 by user 1 has comments 12, 13 and reply 14. */
public class ArticleDetailTest extends BackendTestBase {

    /**
     * Waiting on the visible frame as well as the article makes sure the screen has been filled,
     * not just the field set.
     */
    static ArticalDetailActivity open(String id) throws Exception {
        ArticalDetailActivity a = start(ArticalDetailActivity.class, new Intent().putExtra("id", id));
        waitUntil(() -> a.artica != null && a.frame_layout.getVisibility() == View.VISIBLE);
        return a;
    }



    @Test
    public void articleShowsItsStateAndPullDownReloads() throws Exception {
        // p is kept for its time, which must appear formatted as yyyy-MM-dd HH:mm in push_time.
        Backend.Post p = backend.posts.get("9");
        // the extras of a feed row (FragmentList.onItemClick)
        ArticalDetailActivity a = start(ArticalDetailActivity.class, new Intent().putExtra("id", "9").putExtra("type", 0)
                .putExtra("avatal_url", backend.users.get("3").avatar_url).putExtra("username", "王芳").putExtra("count_comment", "0")
                .putExtra("user_id", "3"));
        waitUntil(() -> a.artica != null);
        assertEquals("京郊露营指南", text(a, R.id.title));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(p.time)), text(a, R.id.push_time));
        assertEquals(Backend.HOST + "page/article?id=9", shadowOf((WebView) a.findViewById(R.id.editor)).getLastLoadedUrl());
        assertEquals("王芳", text(a, R.id.text_name));
        assertEquals("0人关注", text(a, R.id.title_view));
        assertEquals("关注", text(a, R.id.btn_attention_detail_tv));
        assertEquals("0", text(a, R.id.detail_prise));
        assertEquals(R.drawable.date_collection, shadowOf(((ImageView) a.findViewById(R.id.detail_collection)).getDrawable()).getCreatedFromResId());

        // The backend is changed directly and the screen then pulled down. This proves the counts
        // are reloaded from the server: praise goes from 0 to 1 and the follower text becomes
        // 1人关注.
        backend.praises.add("2:9");
        backend.follows.add("1>3");
        pull(a.scrollView, false);
        waitUntil(() -> text(a, R.id.detail_prise).equals("1"));
        assertEquals("1人关注", text(a, R.id.title_view));
    }

    @Test
    public void followButtonHiddenOnlyOnOwnArticle() throws Exception {
        // User 1 wrote post 4, so its follow button is gone. Post 5 is by a user whom user 1
        // already follows.
        loginAs("13800000001");
        assertEquals(View.GONE, open("4").btn_attention_detail.getVisibility());
        ArticalDetailActivity other = open("5");
        assertEquals(View.VISIBLE, other.btn_attention_detail.getVisibility());
        assertEquals("已关注", text(other, R.id.btn_attention_detail_tv));
    }

    @Test
    public void commentsPageOnPullUpAndSortByTime() throws Exception {
        // Eleven new comments plus the post's two give more than one page. The first page holds
        // 10, with the newest, c10, on top.
        for (int i = 0; i < 11; i++) addComment("4", "3", "c" + i);
        ArticalDetailActivity a = open("4");
        assertEquals(10, a.discussAdapter.getCount());
        assertEquals("c10", a.commentListBeanList.get(0).getContent());
        // a failed pull-up ends its refresh and leaves the next pull on page 2
        Backend.Post post = backend.posts.remove("4");
        pullFails(a.scrollView, true);
        backend.posts.put("4", post);
        pull(a.scrollView, true);
        waitUntil(() -> a.discussAdapter.getCount() == 13);
        assertEquals("明天就去尝尝！", a.commentListBeanList.get(12).getContent());

        // The time sort puts the existing comment first and restarts from the first page, so the
        // count drops back to 10.
        a.findViewById(R.id.btn_time).performClick();
        waitUntil(() -> a.commentListBeanList.get(0).getContent().equals("明天就去尝尝！"));
        assertEquals(10, a.discussAdapter.getCount());
    }

    @Test
    public void followAndShareDoNothingBeforeTheArticleLoads() throws Exception {
        loginAs("13800000002");
        // Post 99 is absent, so the article never loads, and both taps must neither fail nor open
        // a dialog.
        ArticalDetailActivity a = start(ArticalDetailActivity.class, new Intent().putExtra("id", "99"));
        a.btn_attention_detail.performClick();
        a.findViewById(R.id.detail_share).performClick();
        assertNull(a.artica);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void enterPostsCommentIntoReloadedListAndClearsField() throws Exception {
        loginAs("13800000003");
        ArticalDetailActivity a = open("4");
        EditText edit = (EditText) a.findViewById(R.id.detail_edit);
        // The surrounding spaces are trimmed before posting. The list then reloads to three
        // entries with the new comment on top.
        typeAndEnter(a, edit, " 好吃 ");
        waitUntil(() -> a.commentListBeanList.size() == 3);
        assertEquals("好吃", a.commentListBeanList.get(0).getContent());
        assertEquals("", edit.getText().toString());
        assertTrue(texts(a.discuss_Linear).contains("好吃"));
    }

    void addComment(String post, String user, String content) {
        Backend.Comment c = new Backend.Comment();
        // Ids come from the map size, so they differ only while nothing is removed from comments.
        c.id = "c" + backend.comments.size();
        c.post = post;
        c.user = user;
        c.content = content;
        c.time = System.currentTimeMillis();
        backend.comments.put(c.id, c);
    }

    @Test
    public void praiseCollectAndFollowToggleOnScreenAndInBackend() throws Exception {
        loginAs("13800000002");
        ArticalDetailActivity a = open("9");
        // Each tap toggles, so the count and the backend entry go to 1 and then back to 0.
        a.findViewById(R.id.detail_prise).performClick();
        waitUntil(() -> text(a, R.id.detail_prise).equals("1"));
        assertTrue(backend.praises.contains("2:9"));
        a.findViewById(R.id.detail_prise).performClick();
        waitUntil(() -> text(a, R.id.detail_prise).equals("0"));
        assertFalse(backend.praises.contains("2:9"));

        ImageView collect = (ImageView) a.findViewById(R.id.detail_collection);
        collect.performClick();
        // The collect state is read from the resource the icon's drawable was created from.
        waitUntil(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.drawable.img_soucang);
        assertTrue(backend.collects.contains("2:9"));

        // Following updates the button text and the follower count together.
        a.btn_attention_detail.performClick();
        waitUntil(() -> text(a, R.id.btn_attention_detail_tv).equals("已关注"));
        assertEquals("1人关注", text(a, R.id.title_view));
        assertTrue(backend.follows.contains("2>3"));
    }

    @Test
    public void shareGoesThroughTheShareServiceAndToastsItsResult() throws Exception {
        ArticalDetailActivity a = open("4");
        a.findViewById(R.id.detail_share).performClick();
        ShareDialog d = (ShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.share_item1).performClick();
        // The share result arrives as a toast, and the dialog must already be dismissed by then.
        waitUntil(() -> "WEIXIN 分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isShowing());
    }

    @Test
    public void avatarOpensMyHomeForOwnArticleAndOtherPeopleForAnother() throws Exception {
        loginAs("13800000001");
        ArticalDetailActivity own = open("4");
        own.findViewById(R.id.avatal_url).performClick();
        assertEquals(MyHomeActivity.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());
        ArticalDetailActivity other = open("5");
        other.findViewById(R.id.avatal_url).performClick();
        Intent i = shadowOf(other).getNextStartedActivity();
        assertEquals(OtherPeopleActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("id"));
        // Once logged out, the own-article avatar no longer leads to MyHomeActivity. It opens a
        // page with the author's id, 1, instead.
        UserPrefs.getInstance().setLogin(false);
        own.findViewById(R.id.avatal_url).performClick();
        assertEquals("1", shadowOf(own).getNextStartedActivity().getStringExtra("id"));
    }
}
