/*
 * Tests the splash screen: its countdown shown on btn_skip, the location fix, storing channels,
 * logging in again, the skip button and back. The location comes from a LocationClient that posts
 * one fix read from manifest meta-data. failedFix() builds the failed form of a fix by reflection.
 * Tests poll with waitUntil because the countdown, the fix and backend calls all arrive later.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.config.UserPrefs;

import com.baidu.location.BDLocation;

import database.ClassificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class SplashTest extends BackendTestBase {

    /** A fix that failed, as the location service delivers it: no city, and Double.MIN_VALUE for coordinates. */
    static BDLocation failedFix() {
        // The constructor is package-private, so it is called by reflection, with both coordinates
        // at Double.MIN_VALUE and a null city.
        return ReflectionHelpers.callConstructor(BDLocation.class, ClassParameter.from(double.class, Double.MIN_VALUE),
                ClassParameter.from(double.class, Double.MIN_VALUE), ClassParameter.from(String.class, null));
    }

    @Test
    public void splashLocatesStoresChannelsLogsInAgainAndCountsIntoMain() throws Exception {
        loginAs("13800000002");
        // With sessions cleared, a session for user 2 at the end can only come from the splash
        // logging in again with the stored account.
        backend.sessions.clear();
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).create();
        WelcomeActivity splash = c.get();
        List<String> counts = new ArrayList<>();
        ((TextView) splash.findViewById(R.id.btn_skip)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(Editable s) { counts.add(s.toString()); }
        });
        c.start().resume().visible();
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            Intent i = shadowOf(splash).getNextStartedActivity();    // the location permission request comes first
            // Started intents without a component, such as the permission request, are skipped.
            if (i != null && i.getComponent() != null) next[0] = i;
            return next[0] != null;
        });
        // Three ticks show, each one lower, before the main screen is opened.
        assertEquals(Arrays.asList("跳转3", "跳转2", "跳转1"), counts);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The fix from the manifest meta-data is stored as the city 北京 with id 110000.
        assertEquals("北京", UserPrefs.getInstance().getUserLocationAddress());
        assertEquals("110000", UserPrefs.getInstance().getUserLocationId());
        // With no channels stored, seven defaults are saved in this order.
        assertEquals(Arrays.asList("分类", "推荐", "本地", "新闻", "美食", "图片", "旅游"), ChannelManagerTest.stored());
        // The seventh channel, 旅游, is stored with classify 5.
        assertEquals(5, new ClassificationManager(splash).queryAll().get(6).getClassify());
        assertTrue(backend.sessions.containsValue("2"));
        assertTrue(UserPrefs.getInstance().isLogin());
    }

    @Test
    public void skipOpensMainAtOnceKeepsStoredChannelsAndLogsOutWithoutPassword() throws Exception {
        // One stored channel is enough for the splash to keep what is stored instead of saving the
        // defaults.
        new ClassificationManager(RuntimeEnvironment.getApplication()).save("推荐", 1, 0);
        UserPrefs.getInstance().setLogin(true);
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        // Creating the splash already clears the login flag that was set here without a stored
        // account.
        assertFalse(UserPrefs.getInstance().isLogin());
        shadowOf(splash).getNextStartedActivity();          // the location permission request
        TextView skip = (TextView) splash.findViewById(R.id.btn_skip);
        waitUntil(() -> "跳转3".equals(skip.getText().toString()));   // the first tick, then the skip
        skip.performClick();
        // Skipping opens the main screen at once, without waiting for the countdown.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        waitUntil(() -> "110000".equals(UserPrefs.getInstance().getUserLocationId()));
        // A failed fix after a good one leaves the stored city as it was.
        splash.locationListener.onReceiveLocation(failedFix());
        assertEquals("北京", UserPrefs.getInstance().getUserLocationAddress());
        long tick = System.currentTimeMillis() + 1200;      // a countdown tick would fall in here
        waitUntil(() -> System.currentTimeMillis() > tick);
        // The label still reads 跳转3 after that window, so skipping stopped the countdown.
        assertEquals("跳转3", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(Arrays.asList("推荐"), ChannelManagerTest.stored());
    }

    @Test
    public void backDuringTheCountdownOpensNothingLater() throws Exception {
        // setup() runs create, start, resume and visible.
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity splash = c.get();
        shadowOf(splash).getNextStartedActivity();          // the location permission request
        waitUntil(() -> "跳转3".equals(text(splash, R.id.btn_skip)));
        splash.onBackPressed();
        // The activity is torn down as well, so only a countdown that outlived it could start
        // anything.
        c.pause().stop().destroy();
        long end = System.currentTimeMillis() + 3500;       // the fourth tick, that opens the main screen, would fall in here
        waitUntil(() -> System.currentTimeMillis() > end);
        // Nothing was started after back, so the countdown was cancelled.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
