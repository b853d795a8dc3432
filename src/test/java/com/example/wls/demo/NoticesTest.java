/*
 * Checks the four notice screens (comments, collections, follows and system) against the backend's
 * notices. It covers what a tapped row opens, clearing, the result sent back, paging by pull-up
 * and a failed pull. notice adds a notice with a type code, and noticesLeft tells whether user "1"
 * still has any of that type, using "1" to "4" for the four screens in that order. open waits for
 * the loading dialog to close before a test reads the list. clear confirms the clear and waits
 * until both the screen's list and the backend are empty.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.Backend;

public class NoticesTest extends BackendTestBase {

    private void notice(String id, String to, String from, String type, String post) {
        Backend.Notice n = new Backend.Notice();
        n.id = id;
        n.to = to;
        n.from = from;
        n.type = type;
        n.post = post;
        n.content = "";
        backend.notices.add(n);
    }

    private boolean noticesLeft(String type) {
        // Only notices addressed to user "1" count.
        return backend.notices.stream().anyMatch(n -> n.to.equals("1") && n.type.equals(type));
    }

    /** Opens the screen and waits for its first page (the spinner closes). */
    private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        T screen = start(type, intent);
        // The dialog shown last is the spinner from the first load; once it is hidden, the first
        // page is in.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    /** Taps clear, confirms, and waits until the list is empty; a second tap on the empty list asks nothing. */
    private void clear(Activity screen, Callable<Boolean> empty) throws Exception {
        screen.findViewById(R.id.bt_right_to).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清空数据?", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(empty);
        // Waits for the loading dialog shown by the clear to close before tapping again.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        screen.findViewById(R.id.bt_right_to).performClick();
        // The same alert object means the second tap on the empty list showed no new confirmation.
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void commentNoticesOpenTheArticleLowerTheCountAndClear() throws Exception {
        loginAs("13800000001");
        CommentMeActivity screen = open(CommentMeActivity.class, new Intent().putExtra("unread_comment", 2));
        assertEquals(2, screen.comments.size());
        // The row at position 2 opens the article with id "4".
        screen.listView.getRefreshableView().performItemClick(null, 2, 2);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticalDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("id"));

        clear(screen, () -> screen.comments.isEmpty() && !noticesLeft("1"));
        screen.findViewById(R.id.bt_left_back).performClick();
        // Back returns code 10 with the remaining unread comment count, 0 after the clear.
        assertEquals(10, shadowOf(screen).getResultCode());
        assertEquals(0, shadowOf(screen).getResultIntent().getIntExtra("unread_comment", -1));
    }

    @Test
    public void collectionNoticesOpenThePictureLowerTheCountAndClear() throws Exception {
        loginAs("13800000001");
        // Two collection notices, type "2", on posts "4" and "7". The row at position 1 opens
        // picture "7".
        notice("20", "1", "2", "2", "4");
        notice("21", "1", "3", "2", "7");
        CollectionMeActivity screen = open(CollectionMeActivity.class, new Intent().putExtra("unread_collect", 2));
        assertEquals(2, screen.collections.size());
        screen.listView.getRefreshableView().performItemClick(null, 1, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7", opened.getStringExtra("id"));

        clear(screen, () -> screen.collections.isEmpty() && !noticesLeft("2"));
        // The hardware back key also returns code 10, here with "type" 3 instead of a count.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(10, shadowOf(screen).getResultCode());
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("type", -1));
    }

    @Test
    public void followNoticesOpenTheFollowerLowerTheCountAndClear() throws Exception {
        loginAs("13800000001");
        AttentionMeActivity screen = open(AttentionMeActivity.class, new Intent().putExtra("unread_follow", 2));
        assertEquals(2, screen.list.size());
        screen.listView.getRefreshableView().performItemClick(null, 1, 1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherPeopleActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("3", opened.getStringExtra("id"));

        clear(screen, () -> screen.list.isEmpty() && !noticesLeft("3"));
        screen.findViewById(R.id.bt_left_back).performClick();
        assertEquals(10, shadowOf(screen).getResultCode());
        assertEquals(1, shadowOf(screen).getResultIntent().getIntExtra("unread_follow", -1));
    }

    @Test
    public void systemNoticesListAndClear() throws Exception {
        loginAs("13800000001");
        SystemMeActivity screen = open(SystemMeActivity.class, null);
        assertEquals("欢迎加入，来发布你身边的新鲜事吧。", screen.notices.get(0).getContent());
        clear(screen, () -> screen.notices.isEmpty() && !noticesLeft("4"));
        screen.findViewById(R.id.bt_left_back).performClick();
        assertEquals(10, shadowOf(screen).getResultCode());
        // The system screen returns code 10 with "type" 4.
        assertEquals(4, shadowOf(screen).getResultIntent().getIntExtra("type", -1));
    }

    @Test
    public void pullUpPagesAndAnEmptyPageKeepsTheList() throws Exception {
        loginAs("13800000001");
        // Ten more comment notices plus the fixture's two make 12. The first page holds 10, the
        // pull-up loads the other 2, and a second pull gets an empty page that leaves the list at
        // 12 while the footer closes.
        for (int i = 0; i < 10; i++) notice("" + (30 + i), "1", "2", "1", "4");
        CommentMeActivity comments = open(CommentMeActivity.class, null);
        PullToRefreshListView list = comments.listView;
        assertEquals(10, comments.comments.size());
        pull(list, true);
        waitUntil(() -> comments.comments.size() == 12 && !list.isFooterShown());
        pull(list, true);
        waitUntil(() -> !list.isFooterShown());
        assertEquals(12, comments.comments.size());

        CollectionMeActivity collections = open(CollectionMeActivity.class, null);
        // The fixture has no collection notices, so this screen loads empty and stays open.
        assertEquals(0, collections.collections.size());
        assertFalse(collections.isFinishing());
    }

    /** A tap opens the tapped notice's post with that post's own author, also with more unread than rows loaded. */
    @Test
    public void aTapPassesItsOwnRowsAuthorEvenWithMoreUnreadThanRows() throws Exception {
        loginAs("13800000001");
        // Nine comments on post "4" and one on "5", plus the fixture's two, make 12 unread. Two
        // collection notices go on posts "4" and "5". The tapped rows in both screens must pass
        // post "4" and its own author's name and avatar.
        for (int i = 0; i < 9; i++) notice("" + (30 + i), "1", "2", "1", "4");
        notice("40", "1", "2", "1", "5");
        notice("41", "1", "2", "2", "4");
        notice("42", "1", "2", "2", "5");
        Backend.User author = backend.users.get(backend.posts.get("4").user);
        CommentMeActivity comments = open(CommentMeActivity.class, new Intent().putExtra("unread_comment", 12));
        comments.listView.getRefreshableView().performItemClick(null, 2, 2);
        CollectionMeActivity collections = open(CollectionMeActivity.class, null);
        collections.listView.getRefreshableView().performItemClick(null, 2, 2);
        for (Activity screen : new Activity[] {comments, collections}) {
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals("4", opened.getStringExtra("id"));
            assertEquals(author.username, opened.getStringExtra("username"));
            assertEquals(author.avatar_url, opened.getStringExtra("avatal_url"));
        }
    }

    /** With the session gone, each notice list's pull fails and still ends its refresh. */
    @Test
    public void aFailedPullEndsTheRefresh() throws Exception {
        loginAs("13800000001");
        PullToRefreshListView[] lists = {open(CommentMeActivity.class, null).listView, open(CollectionMeActivity.class, null).listView,
                open(AttentionMeActivity.class, null).listView, open(SystemMeActivity.class, null).listView};
        // With no sessions left, every request the lists make afterwards runs as logged out, so
        // each pull must fail and still end its refresh.
        backend.sessions.clear();
        for (PullToRefreshListView list : lists) pullFails(list, false);
    }
}
