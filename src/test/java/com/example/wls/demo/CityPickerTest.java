/*
 * Runs the city picker end to end. The main activity opens CityActivity for a result; the picker
 * shows a location fix, a grid of hot cities and a lettered list, and its letter bar scrolls the
 * list. A tapped city is returned with result code 2 and its id in the "id" extra. The result is
 * fed back to the main activity, whose city label and feed must then follow the picked area.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import app.config.UserPrefs;

import bean.CityBean;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CityPickerTest extends BackendTestBase {

    @Test
    public void cityPickerLocatesListsScrollsAndFeedsThePickedArea() throws Exception {
        MainScreenTest.seedChannels();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitUntil(() -> ChannelFeedTest.rows(main, 1).contains("京郊露营指南"));
        main.findViewById(R.id.main_city).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        // The main activity is paused and stopped while the picker runs and is restarted after the
        // result, as it would be on a device.
        home.pause().stop();

        CityActivity city = Robolectric.buildActivity(CityActivity.class, pick).setup().get();
        TextView gps = (TextView) city.findViewById(R.id.btn_gps);
        // The first fix arrives by itself and stores its id; a failed fix from SplashTest then
        // replaces the label with 定位失败.
        waitUntil(() -> "北京".equals(gps.getText().toString()) && "110000".equals(UserPrefs.getInstance().getUserLocationId()));
        city.locationListener.onReceiveLocation(SplashTest.failedFix());
        assertEquals("定位失败", gps.getText().toString());
        GridView hot = (GridView) city.findViewById(R.id.gridview_city);
        ListView all = (ListView) city.findViewById(R.id.list_city);
        waitUntil(() -> hot.getCount() == 8 && all.getCount() == 17 + 29);
        assertEquals("北京", texts(hot).get(0));
        assertEquals("A", ((CityBean) all.getItemAtPosition(0)).getShortname());

        View bar = city.findViewById(R.id.city_select);
        long t = SystemClock.uptimeMillis();
        // The bar is split into 26 equal letter bands; S is band 18 counting A as 0, so y = height
        // × 18.5 / 26, the middle of that band.
        float y = bar.getHeight() * (18 + 0.5f) / 26;      // S
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
        assertEquals("S", ((TextView) city.findViewById(R.id.click_city)).getText().toString());
        // Each check lets the looper run 50 ms further, so the list's scroll advances until an S
        // item is at the top.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "S".equals(((CityBean) all.getItemAtPosition(all.getFirstVisiblePosition())).getShortname());
        });

        // The item just below the first visible one is the city the test expects to be 上海, id
        // 310000.
        int shanghai = all.getFirstVisiblePosition() + 1;
        all.performItemClick(null, shanghai, shanghai);
        assertEquals(2, shadowOf(city).getResultCode());
        assertEquals("310000", shadowOf(city).getResultIntent().getStringExtra("id"));
        shadowOf(main).receiveResult(pick, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        // The result is received before restart and resume; the label then reads 上海 and the feed
        // reloads for that area with two posts.
        home.restart().resume();
        assertEquals("上海", ((TextView) main.findViewById(R.id.main_city)).getText().toString());
        waitUntil(() -> ChannelFeedTest.rows(main, 1).contains("外滩晨跑"));
        assertEquals(2, ((fragment.FragmentList) MainScreenTest.page(main, 1)).newsList.size());
    }
}
