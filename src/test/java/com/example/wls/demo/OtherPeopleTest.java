/*
 * Checks the profile page of user 3 as seen by logged-in user 1. The first test seeds nine extra
 * posts, then checks the header, the avatar pixel and the first page of posts. It then loads page
 * 2 with a pull-up, and a pull-down reload that starts over at page 1. Last, a row click opens the
 * article detail and the follow button records the follow. The second test makes a reload fail by
 * removing the user.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;



import org.junit.Test;

import server.Backend;

public class OtherPeopleTest extends BackendTestBase {


    @Test
    public void pageShowsProfileAndPostsPagesOpensAPostAndFollows() throws Exception {
        loginAs("13800000001");
        for (int i = 0; i < 9; i++) {   // user 3 gets 11 posts: two pages
            Backend.Post p = new Backend.Post();
            // Ids run from "90" to "98" and time equals i, so "98" is the latest seeded post; the
            // reload below expects its new title at index 0.
            p.id = "9" + i; p.user = "3"; p.title = "post " + i; p.content = ""; p.area = "110000"; p.time = i;
            backend.posts.put(p.id, p);
        }
        backend.users.get("3").describe = "爱拍照";
        OtherPeopleActivity a = start(OtherPeopleActivity.class, new Intent().putExtra("id", "3"));
        TextView nick = (TextView) a.findViewById(R.id.nickname);
        waitUntil(() -> nick.getText().length() > 0);
        assertEquals("王芳", nick.getText().toString());
        assertEquals("爱拍照", ((TextView) a.findViewById(R.id.signname)).getText().toString());
        assertEquals("关注 1", ((TextView) a.findViewById(R.id.attentionNum)).getText().toString());
        assertEquals("粉丝 0", ((TextView) a.findViewById(R.id.fansNum)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_show).getVisibility());
        // The first page holds 10 of user 3's 11 posts, which leaves one for page 2.
        assertEquals(10, a.list.size());
        waitUntil(() -> a.mImageHeade.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) a.mImageHeade.getDrawable()).getBitmap().getPixel(0, 0) == 0xff3bd87a);   // 王芳's avatar

        pull(a.mListView, true);
        waitUntil(() -> a.list.size() == 11);
        assertEquals(2, a.page);
        backend.posts.get("98").title = "renamed";
        pull(a.mListView, false);   // back to page 1, the list starts again
        waitUntil(() -> a.list.size() == 10 && "renamed".equals(a.list.get(0).getTitle()));

        ListView list = a.mListView.getRefreshableView();
        // Position 1, not 0, is the first post, because the pull-to-refresh list puts its header
        // first; that first post is "98".
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticalDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("98", detail.getStringExtra("id"));

        a.findViewById(R.id.btn_attention).performClick();
        waitUntil(() -> a.findViewById(R.id.line_show).getVisibility() == View.GONE);
        // Follows are stored as "follower>followed"; the user logged in at the start is user 1.
        assertTrue(backend.follows.contains("1>3"));
    }

    @Test
    public void aFailedPullEndsTheRefresh() throws Exception {
        OtherPeopleActivity a = start(OtherPeopleActivity.class, new Intent().putExtra("id", "3"));
        waitUntil(() -> a.list.size() > 0);
        // Without user 3 the backend cannot answer the next reload, so the pull fails.
        backend.users.remove("3");
        pullFails(a.mListView, false);
    }
}
