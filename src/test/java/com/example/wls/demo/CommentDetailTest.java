/*
 * Tests CommentDetailActivtiy, which loads a comment and its replies and sends a reply when Enter
 * is pressed in its edit box. It is opened for a result from a comment row of the article screen.
 * A sent reply clears the box, reloads replies from page 1 and sets a result that makes the
 * article screen reload its comments. Replies page ten at a time on pull-up.
 */
package com.example.wls.demo;

import static com.example.wls.demo.ArticleDetailTest.open;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import server.Backend;

/** Comment detail: comment 12 on post 4 with its reply 14. */
public class CommentDetailTest extends BackendTestBase {

    static void reply(CommentDetailActivtiy c, String text) {
        typeAndEnter(c, (EditText) c.findViewById(R.id.detail_edit), text);
    }

    @Test
    public void commentRowOpensRepliesAndAReplyReloadsBothScreens() throws Exception {
        loginAs("13800000003");
        ArticalDetailActivity a = open("4");
        // Comment 12 may sit in either of the first two rows, so the row is found by id.
        int row = a.commentListBeanList.get(0).getId().equals("12") ? 0 : 1;
        ((ListView) a.findViewById(R.id.listView_discuss)).getChildAt(row).performClick();
        ShadowActivity.IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        // Started for a result with DISCUSS_RESULT, so the screen's result can be handed back with
        // receiveResult below.
        assertEquals(ArticalDetailActivity.DISCUSS_RESULT, next.requestCode);
        CommentDetailActivtiy c = start(CommentDetailActivtiy.class, next.intent);
        waitUntil(() -> c.replies.size() == 1);
        assertEquals("李娜", c.nameView.getText().toString());
        assertEquals("明天就去尝尝！", c.contentView.getText().toString());
        assertTrue(texts(c.listView).contains("记得早点去，八点就卖完了。"));

        reply(c, "我也去");
        waitUntil(() -> texts(c.listView).contains("我也去"));
        assertEquals("", ((EditText) c.findViewById(R.id.detail_edit)).getText().toString());
        assertEquals(2, c.replies.size());
        // The last value iterated in backend.comments is taken as the new reply: parent 12, user
        // 3, the logged-in account.
        Backend.Comment last = backend.comments.values().stream().reduce((x, y) -> y).get();
        assertEquals("12", last.parent);
        assertEquals("3", last.user);

        shadowOf(a).receiveResult(next.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // Handing back the result makes the article screen reload, so comment 12's reply count
        // there rises to 2.
        waitUntil(() -> a.commentListBeanList.get(row).getReply_count() == 2);
    }

    @Test
    public void enterBeforeTheCommentLoadsSendsNothing() throws Exception {
        // With no login and an unknown id, Enter comes before any comment has loaded; comments
        // stays null and nothing is sent.
        CommentDetailActivtiy c = start(CommentDetailActivtiy.class, new Intent().putExtra("id", "99"));
        reply(c, "我也去");
        assertNull(c.comments);
    }

    @Test
    public void repliesPageOnPullUpAndAReplyReloadsFromTheFirstPage() throws Exception {
        // Eleven extra replies to comment 12 plus its seeded reply make twelve: ten on page 1 and
        // two on page 2.
        for (int i = 0; i < 11; i++) {
            Backend.Comment r = new Backend.Comment();
            r.id = "r" + i;
            r.post = "4";
            r.user = "2";
            r.parent = "12";
            r.content = "r" + i;
            backend.comments.put(r.id, r);
        }
        loginAs("13800000001");
        CommentDetailActivtiy c = start(CommentDetailActivtiy.class, new Intent().putExtra("id", "12"));
        waitUntil(() -> c.replies.size() == 10);
        // a failed pull-up ends its refresh and leaves the next pull on page 2
        Backend.Comment top = backend.comments.remove("12");
        pullFails(c.listView, true);
        backend.comments.put("12", top);
        pull(c.listView, true);
        waitUntil(() -> c.replies.size() == 12);
        assertEquals("r10", c.replies.get(11).getContent());

        reply(c, "最后一条");
        // A reply reloads page 1, so the list drops to ten with the oldest reply first; paging on
        // then reaches thirteen, with the new reply last.
        waitUntil(() -> c.replies.size() == 10);
        assertEquals("记得早点去，八点就卖完了。", c.replies.get(0).getContent());
        pull(c.listView, true);
        waitUntil(() -> c.replies.size() == 13);
        assertEquals("最后一条", c.replies.get(12).getContent());
    }
}
