/*
 * Tests the channel manager on pager page 0 and the more-channels screen. The channel list stored
 * through ClassificationManager is compared with the grids and with the tab strip, so each edit
 * must show up in all three. stored() reads the database, tabs() reads the tab strip, and tap()
 * clicks a grid cell by position.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import app.adapter.ChannelAdapter;

import database.Classification;
import database.ClassificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ChannelManagerTest extends BackendTestBase {

    /**
     * Names come in queryAll's order; the stored list starts with 分类, which appears among the tabs
     * but not in the my-channels grid.
     */
    static List<String> stored() {
        List<String> names = new ArrayList<>();
        for (Classification c : new ClassificationManager(RuntimeEnvironment.getApplication()).queryAll()) names.add(c.getName());
        return names;
    }

    static List<String> tabs(MainActivity main) {
        // Texts are collected from the strip's first child only, the row that holds the tabs.
        return texts(((ViewGroup) main.findViewById(R.id.tab_strip)).getChildAt(0));
    }

    static void tap(GridView grid, int position) {
        // Passes the cell's view with the position as both position and id; the grid must already
        // have laid out that many children.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void myAndOtherChannelsEditMovesAndPickShowsChannel() throws Exception {
        MainScreenTest.seedChannels();
        MainActivity main = start(MainActivity.class, null);
        MainScreenTest.pager(main).setCurrentItem(0);
        View manager = MainScreenTest.page(main, 0).getView();
        GridView mine = (GridView) manager.findViewById(R.id.drag_grid_view);
        GridView others = (GridView) manager.findViewById(R.id.drag_grid_view2);
        // The second grid's adapter is set after a load, so its child count reads zero until then.
        waitUntil(() -> others.getAdapter() != null && others.getChildCount() == 5);
        assertEquals(Arrays.asList("推荐", "本地", "新闻", "美食", "图片", "旅游"), texts(mine));
        assertEquals(Arrays.asList("娱乐", "体育", "科技", "汽车", "房产"), texts(others));
        ((ChannelAdapter) mine.getAdapter()).setSelectedPosition(1);   // the selected cell is drawn blank
        settle();
        assertEquals(Arrays.asList("推荐", "新闻", "美食", "图片", "旅游"), texts(mine));
        ((ChannelAdapter) mine.getAdapter()).clearSelection();
        settle();

        // In edit mode a tap on my channels moves that channel to the front of the other grid and
        // updates the database and the tabs together.
        manager.findViewById(R.id.btn_edit).performClick();
        tap(mine, 2);                                       // 新闻 leaves my channels
        waitUntil(() -> texts(others).size() == 6);
        assertEquals("新闻", texts(others).get(0));
        assertEquals(Arrays.asList("分类", "推荐", "本地", "美食", "图片", "旅游"), stored());
        assertEquals(stored(), tabs(main));
        // The first cell, 推荐, stays: tapping it changes neither the stored list nor the tabs.
        tap(mine, 0);                                       // 推荐 stays
        assertEquals(stored(), tabs(main));

        // Position 2 of the other grid is 体育, since 新闻 was put at its front.
        tap(others, 2);                                     // 体育 joins my channels
        waitUntil(() -> texts(mine).contains("体育"));
        assertEquals(Arrays.asList("新闻", "娱乐", "科技", "汽车", "房产"), texts(others));
        assertEquals(Arrays.asList("分类", "推荐", "本地", "美食", "图片", "旅游", "体育"), stored());
        assertEquals(stored(), tabs(main));

        // Leaving edit mode turns a tap into a pick: 体育 at grid position 5 becomes pager item 6,
        // one more because the 分类 tab comes first.
        manager.findViewById(R.id.btn_edit).performClick();
        tap(mine, 5);                                       // 体育 is shown
        assertEquals(6, MainScreenTest.pager(main).getCurrentItem());
        // Seven stored entries: 分类 plus the six channels left in my grid.
        assertEquals(7, new ClassificationManager(main).queryAll().size());
    }

    @Test
    public void moreChannelsListsLocalChannelsAndShowsThePickedOne() throws Exception {
        MainScreenTest.seedChannels();
        MainActivity main = start(MainActivity.class, null);
        MainScreenTest.pager(main).setCurrentItem(0);
        MainScreenTest.page(main, 0).getView().findViewById(R.id.btn_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        MoreChannelActivity screen = Robolectric.buildActivity(MoreChannelActivity.class, more).setup().get();
        ListView menu = (ListView) screen.findViewById(R.id.list_item);
        assertEquals(stored(), texts(menu));
        // Picking row 3 of the menu fills the right pane; the wait ends once its first text is the
        // entry for that row.
        menu.performItemClick(menu.getChildAt(3), 3, 3);
        waitUntil(() -> texts(screen.findViewById(R.id.right_change)).get(0).equals("3内容0"));
    }
}
