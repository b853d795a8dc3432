/*
 * Tests a logged-in user's collection list. Entries in backend.collects join user 1 to posts, the
 * screen loads them ten per page, and a pull-up fetches the rest. Tapping a row opens the article
 * or picture screen by the post's kind. A second test drops the server sessions so a pull-down
 * fails, and checks that the refresh still ends.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import server.Backend;

public class CollectionTest extends BackendTestBase {

    @Test
    public void pagesOfCollectionsOpenTheirDetail() throws Exception {
        loginAs("13800000001");
        // Posts 4 to 11 plus three new ones make eleven collections, one more than a page; each
        // entry is written as user:post.
        for (int i = 4; i <= 11; i++) backend.collects.add("1:" + i);
        for (int i = 0; i < 3; i++) {
            Backend.Post p = new Backend.Post();
            p.id = "p" + i;
            p.user = "2";
            p.title = "收藏" + i;
            backend.posts.put(p.id, p);
            backend.collects.add("1:" + p.id);
        }
        CollectionActivity screen = start(CollectionActivity.class, null);
        ListView list = screen.listView.getRefreshableView();
        waitUntil(() -> screen.collections.size() == 10);
        // 收藏2, collected last, comes first in the list.
        assertEquals("收藏2", screen.collections.get(0).getTitle());
        assertEquals(View.GONE, screen.findViewById(R.id.content_null).getVisibility());

        pull(screen.listView, true);
        waitUntil(() -> screen.collections.size() == 11);
        // The eleventh entry is post 4; row 11 below, one past the list's extra leading row, opens
        // it.
        assertEquals("胡同里的早餐铺", screen.collections.get(10).getTitle());

        list.performItemClick(null, 11, 11);
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(ArticalDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("4", article.getStringExtra("id"));
        // Row 8 maps to index 7, which the test expects to be post 7, opening the picture screen
        // with a zero comment count.
        list.performItemClick(null, 8, 8);
        Intent picture = shadowOf(screen).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("7", picture.getStringExtra("id"));
        assertEquals("0", picture.getStringExtra("count_comment"));
    }

    @Test
    public void aFailedPullEndsTheRefresh() throws Exception {
        loginAs("13800000001");
        backend.collects.add("1:4");
        CollectionActivity screen = start(CollectionActivity.class, null);
        waitUntil(() -> !screen.collections.isEmpty());
        // With the sessions gone, the pull-down's request fails, and pullFails checks that the
        // header shows and then hides.
        backend.sessions.clear();
        pullFails(screen.listView, false);
    }
}
