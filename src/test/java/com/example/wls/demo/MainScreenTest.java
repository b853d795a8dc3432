/*
 * Checks the main screen: its tabs, the page type at each pager position, when the publish button
 * shows, the two-press back exit, and the screens and dialogs the header buttons open.
 * seedChannels fills the local channel table before MainActivity starts, and the tab strip is then
 * checked against those rows in the order they were saved. page looks up a pager page by the tag
 * FragmentPagerAdapter gives it, so it finds a page only after the pager has created it. clickText
 * walks a view tree and presses the text view that shows a label.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import database.ClassificationManager;

import dialog.PushTypeDialog;

import fragment.CaegoryFragment;
import fragment.FragmentList;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends BackendTestBase {

    /** The local channel table as the splash's TitleCallback fills it from usedClassify. */
    static void seedChannels() {
        // Seven rows in all: two fixed entries, then the five used channels with second argument i
        // + 2 and third argument i + 1. For the first used channel that gives 2 and 1. The tab
        // order asserted below matches the order of the saves.
        ClassificationManager db = new ClassificationManager(RuntimeEnvironment.getApplication());
        db.save("分类", 0, -1);
        db.save("推荐", 1, 0);
        String[] used = {"本地", "新闻", "美食", "图片", "旅游"};
        for (int i = 0; i < used.length; i++) db.save(used[i], i + 2, i + 1);
    }

    static Fragment page(MainActivity main, int i) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The result
        // is null until that page exists, which is why each check waits for a non-null page first.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    static ViewPager pager(MainActivity main) {
        return (ViewPager) main.findViewById(R.id.viewpager);
    }

    @Test
    public void oneTabPerChannelPublishButtonAndBackTwiceToLeave() throws Exception {
        seedChannels();
        MainActivity main = start(MainActivity.class, null);
        assertEquals(Arrays.asList("分类", "推荐", "本地", "新闻", "美食", "图片", "旅游"),
                texts(((ViewGroup) main.findViewById(R.id.tab_strip)).getChildAt(0)));
        ViewPager pager = pager(main);
        // The pager opens on index 1, the second tab, not on the first.
        assertEquals(1, pager.getCurrentItem());
        View push = main.findViewById(R.id.push_img_btn);
        assertEquals(View.VISIBLE, push.getVisibility());
        pager.setCurrentItem(0);
        waitUntil(() -> page(main, 0) != null);
        assertTrue(page(main, 0) instanceof CaegoryFragment);
        // On the first page, a CaegoryFragment, the publish button is hidden. On a channel page, a
        // FragmentList, it shows.
        assertEquals(View.GONE, push.getVisibility());
        pager.setCurrentItem(2);
        waitUntil(() -> page(main, 2) != null);
        assertTrue(page(main, 2) instanceof FragmentList);
        assertEquals(View.VISIBLE, push.getVisibility());

        // The first back press only shows the exit tip and does not finish.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.screen_exit_tip), ShadowToast.getTextOfLatestToast());
        waitUntil(() -> !MainActivity.exitConfirmPending);   // the window closes: one press only warns again
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // Two presses inside the window finish the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void headerOpensCityPickerSearchPersonalCentreAndPublishing() throws Exception {
        seedChannels();
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.main_city).performClick();
        // The city picker is started for a result, so it is read with
        // getNextStartedActivityForResult. The other buttons use a plain start.
        assertEquals(CityActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
        main.findViewById(R.id.main_my_home).performClick();
        assertEquals(MyHomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.push_img_btn).performClick();
        // Publishing while logged out shows the login dialog. After loginAs, the same button shows
        // a PushTypeDialog whose picture item starts PushPicturesActivity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LogonDialog);

        loginAs("13800000001");
        main.findViewById(R.id.push_img_btn).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        assertTrue(types instanceof PushTypeDialog);
        types.findViewById(R.id.push_pictures).performClick();
        assertEquals(PushPicturesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.main_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        // The search screen is built from the exact intent the main screen sent, so it gets the
        // same extras.
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        assertTrue(texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.txt_cancel)));
        clickText(screen.getWindow().getDecorView(), screen.getString(R.string.txt_cancel));
        assertTrue(screen.isFinishing());
    }

    /** Clicks the visible view that shows the text. */
    static void clickText(View root, String text) {
        // Recurses depth-first and clicks every TextView whose text equals the label; Buttons
        // count, since they extend TextView.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }
}
