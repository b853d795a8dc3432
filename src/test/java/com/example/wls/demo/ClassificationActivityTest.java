/*
 * Tests ClassificationActivity in the two modes chosen by its "type" extra: with 1 the grid shows
 * nine categories, and with 2 it shows ten. Each test waits for the grid to fill and settles for
 * layout, then tries the search box. It ends by picking a category and checking result code 2 and
 * the returned extras.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

/** Categories from allClassify ("图片" left out for an article), the search box, and a pick returned as classString and classId. */
public class ClassificationActivityTest extends BackendTestBase {

    @Test
    public void pickForArticle() throws Exception {
        ClassificationActivity a = start(ClassificationActivity.class, new Intent().putExtra("type", 1));
        GridView grid = (GridView) a.findViewById(R.id.push_grid);
        // The grid fills after a load, so the test waits for children, then settles for layout
        // before reading texts.
        waitUntil(() -> grid.getChildCount() > 0);
        settle();
        assertEquals(Arrays.asList("本地", "新闻", "美食", "旅游", "娱乐", "体育", "科技", "汽车", "房产"), texts(grid));

        // the search box filters into the list; its add picks the match
        EditText search = (EditText) a.findViewById(R.id.search_edit);
        // A text with a match hides the grid and lists the matches, each followed by an add row.
        search.setText("美");
        ListView list = (ListView) a.findViewById(R.id.push_list);
        settle();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(Arrays.asList("美食", a.getString(R.string.label_class_add)), texts(list));
        // Tapping add on the first match finishes the screen at once with result code 2.
        list.getChildAt(0).findViewById(R.id.class_add).performClick();
        assertTrue(a.isFinishing());
        assertEquals(2, shadowOf(a).getResultCode());
        assertEquals("美食", shadowOf(a).getResultIntent().getStringExtra("classString"));
        // 美食 sits at grid position 2 but returns classId 3, so the id is not the grid index.
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("classId", 0));
    }

    @Test
    public void pickForPictures() throws Exception {
        ClassificationActivity a = start(ClassificationActivity.class, new Intent().putExtra("type", 2));
        GridView grid = (GridView) a.findViewById(R.id.push_grid);
        waitUntil(() -> grid.getChildCount() > 0);
        settle();
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("图片", texts(grid.getChildAt(3)).get(0));
        ((EditText) a.findViewById(R.id.search_edit)).setText("无此类");
        assertEquals(View.VISIBLE, grid.getVisibility());
        a.findViewById(R.id.bt_right_to).performClick();
        assertEquals(a.getString(R.string.search_reslut), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // 图片 at position 3 returns classId 4, again one more than its place in this full grid.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals("图片", shadowOf(a).getResultIntent().getStringExtra("classString"));
        assertEquals(4, shadowOf(a).getResultIntent().getIntExtra("classId", 0));
    }
}
