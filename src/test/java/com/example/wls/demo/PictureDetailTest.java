/*
 * Tests the picture post detail page. It is opened from a feed row or built directly, and tests
 * wait until both the post and the comment block have loaded. Touch drags drive the image pager
 * and the pull-to-refresh scroll view. The tests check paging and re-sorting of comments, and the
 * praise, collect, follow, share and navigation actions against the in-memory backend. Helpers
 * seed comments and build the extras a feed row would pass.
 */
package com.example.wls.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import database.ClassificationManager;

import fragment.FragmentList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

public class PictureDetailTest extends BackendTestBase {

    /** Opens a picture post as a feed row does, and waits for the detail and the delayed comment block. */
    static PictureDetailActivity open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume, so its loads begin before
        // the wait.
        PictureDetailActivity a = Robolectric.buildActivity(PictureDetailActivity.class, intent).setup().get();
        // The wait needs both conditions: the post being set does not mean the comment block is
        // visible yet.
        waitUntil(() -> a.artica != null && a.findViewById(R.id.frame_layout).getVisibility() == View.VISIBLE);
        return a;
    }

    PictureDetailActivity open(String id) throws Exception {
        // The author's avatar, name and id come from the backend so that the extras match what a
        // feed row would send.
        Backend.User u = backend.users.get(backend.posts.get(id).user);
        return open(new Intent(RuntimeEnvironment.getApplication(), PictureDetailActivity.class).putExtra("id", id).putExtra("type", 1)
                .putExtra("avatal_url", u.avatar_url).putExtra("username", u.username).putExtra("count_comment", "0").putExtra("user_id", u.id));
    }

    /** A finger dragged over the view, in its own coordinates. */
    static void drag(View v, float x0, float y0, float x1, float y1) {
        // Every event shares downTime t. The five moves are 20 ms apart and cover equal fifths of
        // the path. For example, x from 80 to 10 gives moves at 66, 52, 38, 24 and 10, and the up
        // event comes at t+120.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++)
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    void addComments(String post, int n) {
        for (int i = 0; i < n; i++) {
            Backend.Comment c = new Backend.Comment();
            // Ids are "c0" to "c(n-1)", so a second call on the same backend overwrites earlier
            // comments instead of adding more.
            c.id = "c" + i;
            c.post = post;
            c.user = "3";
            c.content = "评论" + i;
            c.time = System.currentTimeMillis();
            backend.comments.put(c.id, c);
        }
    }

    @Test
    public void feedRowOpensDetailWithPagerAndPullReloads() throws Exception {
        // The welcome screen is run first so that categories are stored locally; the feed waits
        // for more than one category.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitUntil(() -> new ClassificationManager(RuntimeEnvironment.getApplication()).queryAll().size() > 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-slot array lets the lambda hand back the visible feed fragment that shows the
        // post.
        FragmentList[] feed = new FragmentList[1];
        waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof FragmentList && f.getUserVisibleHint() && texts(f.getView()).contains("后海夜景")) feed[0] = (FragmentList) f;
            return feed[0] != null;
        });
        int row = 0;
        while (!"后海夜景".equals(feed[0].newsList.get(row).getTitle())) row++;
        ((ListView) feed[0].getView().findViewById(android.R.id.list)).performItemClick(null, row + 1, 0);
        PictureDetailActivity a = open(shadowOf(main).getNextStartedActivity());

        assertEquals("后海夜景", text(a, R.id.title));
        assertEquals("李娜", text(a, R.id.text_name));
        assertEquals("1人关注", text(a, R.id.title_view));
        assertEquals("关注", text(a, R.id.btn_attention_detail_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_attention_detail).getVisibility());
        assertEquals("0", text(a, R.id.detail_prise));
        assertTrue(text(a, R.id.push_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager is three quarters as tall as it is wide; for example, 480 wide gives 360 high.
        assertEquals(pager.getWidth() * 3 / 4, pager.getHeight());
        assertEquals("1/2", text(a, R.id.number_change));
        // A right-to-left swipe from 80% to 10% of the width turns to the second picture.
        drag(pager, pager.getWidth() * 0.8f, 100, pager.getWidth() * 0.1f, 100);
        assertEquals("2/2", text(a, R.id.number_change));

        backend.posts.get("8").title = "后海夜色";
        // Dragging down on the scroll view is a pull-down refresh. It reloads the renamed post and
        // sets the pager counter back to 1/2.
        drag(a.findViewById(R.id.scrollView), 300, 100, 300, 500);
        waitUntil(() -> "后海夜色".equals(text(a, R.id.title)));
        assertEquals("1/2", text(a, R.id.number_change));
    }

    @Test
    public void ownPostHidesFollow() throws Exception {
        loginAs("13800000002");
        // User 2 (the login 13800000002) wrote post 8, so the follow button is hidden on their own
        // post.
        assertEquals(View.GONE, open("8").findViewById(R.id.btn_attention_detail).getVisibility());
    }

    @Test
    public void commentsPageOnPullUpAndSortRestartsAtPageOne() throws Exception {
        addComments("7", 12);
        PictureDetailActivity a = open("7");
        ListView list = (ListView) a.findViewById(R.id.listView_discuss);
        // Twelve comments give a first page of 10, and "评论11" is among them.
        waitUntil(() -> list.getCount() == 10);
        assertTrue(texts(list).contains("评论11"));
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) a.findViewById(R.id.scrollView);
        ScrollView sv = scroll.getRefreshableView();
        // Scrolling to the bottom lets the following upward drag count as a pull-up instead of a
        // scroll.
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        // a failed pull-up ends its refresh and leaves the next pull on page 2
        Backend.Post post = backend.posts.remove("7");
        drag(scroll, 300, 500, 300, 100);
        waitUntil(() -> !scroll.isFooterShown());
        backend.posts.put("7", post);
        drag(scroll, 300, 500, 300, 100);
        // After the failed attempt, the successful pull-up still loads page 2 and adds the last 2
        // comments.
        waitUntil(() -> list.getCount() == 12);

        a.findViewById(R.id.btn_time).performClick();
        // The time sort reloads from page 1, so "评论0" comes first and only 10 rows remain.
        waitUntil(() -> "评论0".equals(a.commentListBeanList.get(0).getContent()));
        assertEquals(10, list.getCount());
    }

    @Test
    public void followAndShareDoNothingBeforeTheDetailLoads() throws Exception {
        loginAs("13800000001");
        PictureDetailActivity a = start(PictureDetailActivity.class, new Intent().putExtra("id", "99").putExtra("count_comment", "0"));
        a.findViewById(R.id.btn_attention_detail).performClick();
        a.findViewById(R.id.detail_share).performClick();
        // The clicks came before any detail arrived; the post is still null and no share dialog
        // opened.
        assertNull(a.artica);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void commentPraiseCollectFollowLoggedIn() throws Exception {
        loginAs("13800000001");
        PictureDetailActivity a = open("8");
        // The seed already has user 1 following the author, so the button starts as "已关注".
        assertEquals("已关注", text(a, R.id.btn_attention_detail_tv));
        typeAndEnter(a, a.edit_tv, "真美");
        waitUntil(() -> texts(a.findViewById(R.id.listView_discuss)).contains("真美"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", a.edit_tv.getText().toString());
        // The new comment is found by post id, and its author must be the logged-in user 1.
        Backend.Comment c = backend.comments.values().stream().filter(x -> "8".equals(x.post)).findFirst().get();
        assertEquals("1", c.user);

        a.findViewById(R.id.detail_prise).performClick();
        waitUntil(() -> "1".equals(text(a, R.id.detail_prise)));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // Praises and collects are stored as "user:post".
        assertTrue(backend.praises.contains("1:8"));

        a.findViewById(R.id.detail_collection).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.collects.contains("1:8"));

        a.findViewById(R.id.btn_attention_detail).performClick();
        // A click while following unfollows: the button goes back to "关注" and the count drops from
        // 1 to 0.
        waitUntil(() -> "关注".equals(text(a, R.id.btn_attention_detail_tv)));
        assertEquals("0人关注", text(a, R.id.title_view));
        assertFalse(backend.follows.contains("1>2"));
    }

    @Test
    public void shareAvatarAndCommentDetail() throws Exception {
        addComments("8", 1);
        PictureDetailActivity a = open("8");
        a.findViewById(R.id.detail_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_item1).performClick();
        // share_item1 is the WEIXIN share; the text logged under the tag ShareAction must carry
        // the title and the share URL.
        waitUntil(() -> "WEIXIN 分享成功".equals(ShadowToast.getTextOfLatestToast()));
        String shared = ShadowLog.getLogsForTag("ShareAction").get(0).msg;
        assertTrue(shared, shared.contains("后海夜景") && shared.contains(a.artica.getShareweb_url()));

        a.findViewById(R.id.avatal_url).performClick();
        Intent other = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherPeopleActivity.class.getName(), other.getComponent().getClassName());
        // The avatar opens the author's profile with the author's id, "2".
        assertEquals("2", other.getStringExtra("id"));

        ListView list = (ListView) a.findViewById(R.id.listView_discuss);
        waitUntil(() -> list.getChildCount() == 1);
        // Only the row's all_linear view opens the comment detail, with the comment's id "c0".
        list.getChildAt(0).findViewById(R.id.all_linear).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentDetailActivtiy.class.getName(), detail.getComponent().getClassName());
        assertEquals("c0", detail.getStringExtra("id"));
    }
}
