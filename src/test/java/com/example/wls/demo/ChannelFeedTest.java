/*
 * Tests the channel feed pages of the main screen against the in-process backend. Posts are seeded
 * into backend.posts with post(), the main activity is started, and each test waits on loaded() or
 * on the rows shown before checking the fragment's newsList. Feed pages are reached through
 * MainScreenTest.page and pager, and the pull helpers drive paging and refresh. The last test
 * measures a MyTextView on its own, with no backend.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View.MeasureSpec;
import android.widget.ListView;

import app.config.UserPrefs;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.OkHttpUtils;

import fragment.FragmentList;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.Backend;

import view.MyTextView;

public class ChannelFeedTest extends BackendTestBase {

    /**
     * Finds the pull-to-refresh list inside the fragment at that pager position; the fragment's
     * view must already exist, so call this only after the activity is set up.
     */
    static PullToRefreshListView feed(MainActivity main, int page) {
        return (PullToRefreshListView) MainScreenTest.page(main, page).getView().findViewById(R.id.list_item);
    }

    static List<String> rows(MainActivity main, int page) {
        return texts(feed(main, page));
    }

    /** The first launch's delayed load has run and no request is pending. */
    static boolean loaded() {
        // The flag check keeps this false before the first launch's load has run, when no call is
        // running yet either and the call count alone would already read zero.
        return !MainActivity.isFirstLaunch && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
    }

    /** Scrolls the list to its bottom (1) or top (-1) as a fling would. */
    static void scrollToEnd(ListView rows, int direction) {
        while (rows.canScrollVertically(direction)) rows.scrollListBy(direction * 500);
    }

    /**
     * Every post gets user "1", empty content and the current time; it is keyed by id, so a
     * repeated id replaces the earlier post, and it is returned so a caller can set more fields
     * such as type or imgs.
     */
    static Backend.Post post(Backend backend, String id, String title, String classify, String area) {
        Backend.Post p = new Backend.Post();
        p.id = id;
        p.user = "1";
        p.title = title;
        p.content = "";
        p.classify = classify;
        p.area = area;
        p.time = System.currentTimeMillis();
        backend.posts.put(id, p);
        return p;
    }

    @Test
    public void channelFeedPullsPagesAndOpensDetailByType() throws Exception {
        MainScreenTest.seedChannels();
        // Ten local posts fill exactly one page of ten; the 新闻 post is in classify 2 and must not
        // reach this feed.
        for (int i = 0; i < 10; i++) post(backend, "x" + i, "本地" + i, "1", "110000");
        post(backend, "n", "新闻", "2", "110000");
        MainActivity main = start(MainActivity.class, null);
        FragmentList list = (FragmentList) MainScreenTest.page(main, 2);   // 本地, classify 1, the default area 110000
        waitUntil(ChannelFeedTest::loaded);                // also the page beside 推荐, before it is shown
        assertEquals("本地9", list.newsList.get(0).getTitle());
        assertEquals("本地0", list.newsList.get(9).getTitle());
        MainScreenTest.pager(main).setCurrentItem(2);
        waitUntil(ChannelFeedTest::loaded);
        assertEquals(10, list.newsList.size());

        ListView rows = feed(main, 2).getRefreshableView();
        scrollToEnd(rows, 1);
        pull(feed(main, 2), true);
        // The ListView counts 12 for 11 items, one more than newsList, which is also why item
        // position 1 below maps to newsList.get(0).
        waitUntil(() -> list.newsList.size() == 11 && rows.getCount() == 12);
        assertEquals("胡同里的早餐铺", list.newsList.get(10).getTitle());
        MainScreenTest.pager(main).setCurrentItem(1);      // away and back: page 1 again, no rows twice
        MainScreenTest.pager(main).setCurrentItem(2);
        // Coming back to the page reloads page 1, so the list drops to ten rather than keeping or
        // repeating the eleventh row.
        waitUntil(() -> list.newsList.size() == 10);

        // Post y is a type 1 post with one image; as the newest it tops page 1 after the
        // pull-down, while the list stays at ten.
        post(backend, "y", "新来的", "1", "110000").type = 1;
        backend.posts.get("y").imgs.add(Backend.HOST + "img/a.png");
        scrollToEnd(rows, -1);
        pull(feed(main, 2), false);
        waitUntil(() -> "新来的".equals(list.newsList.get(0).getTitle()));
        assertEquals(10, list.newsList.size());

        // Position 1 is post y, which opens the picture screen with a zero comment count; position
        // 2 is x9, which opens the article screen with its author id.
        rows.performItemClick(null, 1, 1);
        Intent picture = shadowOf(main).getNextStartedActivity();
        assertEquals(PictureDetailActivity.class.getName(), picture.getComponent().getClassName());
        assertEquals("y", picture.getStringExtra("id"));
        assertEquals("0", picture.getStringExtra("count_comment"));
        rows.performItemClick(null, 2, 2);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticalDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("x9", article.getStringExtra("id"));
        assertEquals("1", article.getStringExtra("user_id"));
    }

    @Test
    public void areaIsThePickedCityElseTheStoredAreaElseTheDefault() throws Exception {
        MainScreenTest.seedChannels();
        // With no picked city, the stored location 310000 sets the area, so 外滩晨跑 shows and 京郊露营指南
        // does not.
        UserPrefs.getInstance().setUserLocationId("310000");
        MainActivity main = start(MainActivity.class, null);
        waitUntil(() -> rows(main, 1).contains("外滩晨跑"));
        assertFalse(rows(main, 1).contains("京郊露营指南"));

        // A picked city outranks the stored location: after the pull-down, page 1 holds only the
        // one post seeded for 440100.
        MainActivity.selectedCityId = "440100";
        post(backend, "g", "广州早茶", "2", "440100");
        pull(feed(main, 1), false);
        waitUntil(() -> rows(main, 1).contains("广州早茶"));
        assertEquals(1, ((FragmentList) MainScreenTest.page(main, 1)).newsList.size());

        // With neither a picked city nor a stored location, the default area is used again and the
        // feed holds six posts.
        MainActivity.selectedCityId = null;
        UserPrefs.getInstance().setUserLocationId("");
        pull(feed(main, 1), false);
        waitUntil(() -> rows(main, 1).contains("京郊露营指南"));
        assertEquals(6, ((FragmentList) MainScreenTest.page(main, 1)).newsList.size());
    }

    @Test
    public void titleWithNoRoomForOneCharacterPutsEachOnItsOwnLine() {
        MyTextView title = new MyTextView(RuntimeEnvironment.getApplication());
        title.setText("新闻");
        title.setPadding(20, 0, 0, 0);                     // the padding takes the whole width
        title.layout(0, 0, 20, 40);
        // The text is read after measuring with both sides exact at the laid-out size of 20 by 40.
        title.measure(MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY));
        assertEquals("新\n闻", title.getText().toString());
    }
}
