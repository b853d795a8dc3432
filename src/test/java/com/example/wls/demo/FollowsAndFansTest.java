/*
 * Checks the follows and fans screens against the backend, whose follows set holds strings "a>b"
 * for user a following user b. The follows screen lists the users that user 1 follows, opens a
 * user's page and, after a confirmation dialog, unfollows and removes the row. On the fans screen
 * each row's button follows back or unfollows and changes its label and colour. Both screens set
 * result code 103 after such a change, and both end their pull-to-refresh when the request fails.
 */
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
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class FollowsAndFansTest extends BackendTestBase {

    /** The row view of the user at index i (row 0 of the list is the refresh header). */
    private static View row(ListView list, int i) {
        // The refresh header is child 0, so user i is child i + 1, shifted by the first visible
        // position because getChildAt counts only rows on screen.
        return list.getChildAt(i + 1 - list.getFirstVisiblePosition());
    }

    @Test
    public void myFollowsListOpenAndUnfollow() throws Exception {
        loginAs("13800000001");
        // User 1 now follows users 2 and 3, so the list holds the header and two rows.
        backend.follows.add("1>3");
        AttentionActivity screen = start(AttentionActivity.class, null);
        ListView list = screen.listView.getRefreshableView();
        waitUntil(() -> list.getChildCount() == 3);
        // The first six texts are the title, then the rows' texts in order, each row ending with
        // its button label.
        assertEquals(Arrays.asList("我的关注", "李娜", "吃遍京城", "已关注", "王芳", "已关注"), texts(screen.findViewById(R.id.title_view).getRootView()).subList(0, 6));

        row(list, 1).findViewById(R.id.fans_linear).performClick();
        Intent other = shadowOf(screen).getNextStartedActivity();
        assertEquals(OtherPeopleActivity.class.getName(), other.getComponent().getClassName());
        assertEquals("3", other.getStringExtra("id"));

        // Row 0 is 李娜, user 2, so confirming removes "1>2".
        row(list, 0).findViewById(R.id.attention_btn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定取消关注?", shadowOf(ask).getTitle().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unfollowed row is removed, leaving the header and one row.
        waitUntil(() -> list.getChildCount() == 2);
        assertFalse(backend.follows.contains("1>2"));
        assertEquals("王芳", ((TextView) row(list, 0).findViewById(R.id.name_tv)).getText().toString());
        // 103 is the result code the screen sets after an unfollow.
        assertEquals(103, shadowOf(screen).getResultCode());
    }

    @Test
    public void myFansFollowBackAndUnfollowRestyleTheButton() throws Exception {
        loginAs("13800000001");
        FansActivity screen = start(FansActivity.class, null);
        ListView list = screen.listView.getRefreshableView();
        // User 1 has two fans: 李娜, who is followed back, and 王芳, who is not.
        waitUntil(() -> list.getChildCount() == 3);
        TextView li = (TextView) row(list, 0).findViewById(R.id.attention_btn), wang = (TextView) row(list, 1).findViewById(R.id.attention_btn);
        assertEquals("已关注", li.getText().toString());
        assertEquals("关注", wang.getText().toString());

        wang.performClick();
        waitUntil(() -> backend.follows.contains("1>3"));
        waitUntil(() -> "已关注".equals(wang.getText().toString()));
        // A followed button turns gray; an unfollowed one, checked below, takes the title colour.
        assertEquals(screen.getColor(R.color.text_gray_color), wang.getCurrentTextColor());

        li.performClick();
        waitUntil(() -> !backend.follows.contains("1>2"));
        waitUntil(() -> "关注".equals(li.getText().toString()));
        assertEquals(screen.getColor(R.color.title_color), li.getCurrentTextColor());
        assertEquals(103, shadowOf(screen).getResultCode());

        row(list, 1).findViewById(R.id.fans_linear).performClick();
        assertEquals("3", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));
        // Unfollowing user 2 leaves "2>1", so 李娜 is still a fan.
        assertTrue(backend.follows.contains("2>1"));
    }

    @Test
    public void aFailedPullEndsTheRefresh() throws Exception {
        loginAs("13800000001");
        AttentionActivity follows = start(AttentionActivity.class, null);
        FansActivity fans = start(FansActivity.class, null);
        // Without the extra follow, the follows list has the header and one row.
        waitUntil(() -> follows.listView.getRefreshableView().getChildCount() == 2 && fans.listView.getRefreshableView().getChildCount() == 3);
        // Clearing the sessions makes the backend refuse the logged-in user, so the next pull
        // fails.
        backend.sessions.clear();
        pullFails(follows.listView, false);
        pullFails(fans.listView, false);
    }
}
