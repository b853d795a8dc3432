package com.example.wls.demo;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.DrawableInflater;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import app.config.ApiUrls;
import app.config.UserPrefs;

import bean.UserBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import com.lzy.okhttputils.model.HttpParams;

import database.UserManager;

import httputils.callback.JsonCallback;
import httputils.request.HttpRequester;

import okhttp3.Request;
import okhttp3.Response;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

/** Shared set-up for the app's tests: the backend stand-in in-process, fresh app singletons, waits on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class BackendTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        backend.reset();
        resetStatic(UserPrefs.class, "instance");
        resetStatic(database.DatabaseHelper.class, "instance");
        resetStatic(com.lzy.okhttputils.OkHttpUtils.class, "instance");
        UserPrefs.initialize(RuntimeEnvironment.getApplication());
        MainActivity.isFirstLaunch = true;
        MainActivity.selectedCityId = null;
        // AppCompat's TintResources loads drawable classes through the system class loader, which here holds an
        // uninstrumented android-all: give the inflater the sandbox's class for the framework's spinners.
        Class<?> spinner = Class.forName("com.android.internal.graphics.drawable.AnimationScaleListDrawable");
        ReflectionHelpers.<Map<String, Object>>getStaticField(DrawableInflater.class, "CONSTRUCTOR_MAP")
                .put(spinner.getName(), spinner.getConstructor());
    }

    /** Logs in a seeded user (password 123456) the way PasswordLogonDialog's callback does: session cookie, local user row, prefs. */
    protected void loginAs(String mobile) throws Exception {
        HttpParams params = new HttpParams();
        params.put("login_type", "1");
        params.put("mobile", mobile);
        params.put("password", "123456");
        final UserBean[] user = new UserBean[1];
        new HttpRequester(ApiUrls.loginUrl).post(params, new JsonCallback<UserBean>(UserBean.class) {
            @Override
            public void onResponse(boolean isFromCache, UserBean u, Request request, Response response) {
                user[0] = u;
            }
        }, false);
        waitUntil(() -> user[0] != null);
        new UserManager(RuntimeEnvironment.getApplication()).save(user[0].getId(), user[0].getAvatar_url(),
                user[0].getUsername(), user[0].getDescribe(), user[0].getSex(), user[0].getMobile());
        UserPrefs.getInstance().setUserPhone(mobile);
        UserPrefs.getInstance().setUserLogonPass("123456");
        UserPrefs.getInstance().setLogin(true);
    }

    static void resetStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds, as the user would wait for the screen. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Lets the main looper's clock run on, for layout and scrolling. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Drags a pull-to-refresh view past its end (up) or its start (down) with a finger's touch events. */
    public static void pull(PullToRefreshBase<?> v, boolean up) throws Exception {
        View inner = v.getRefreshableView();
        int direction = up ? 1 : -1;
        if (inner instanceof AbsListView) ((AbsListView) inner).setSelection(up ? ((AbsListView) inner).getCount() - 1 : 0);
        settle();
        while (inner.canScrollVertically(direction)) {
            if (inner instanceof AbsListView) ((AbsListView) inner).scrollListBy(direction * 500);
            else inner.scrollBy(0, direction * 500);
        }
        settle();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f, dy = (up ? -1 : 1) * v.getHeight() / 6f;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], x, y + dy * Math.min(i, 2), 0));
    }

    /** Pulls a view down or up while its request fails, and waits for the refresh to end. */
    public static void pullFails(PullToRefreshBase<?> v, boolean up) throws Exception {
        pull(v, up);
        assertTrue(up ? v.isFooterShown() : v.isHeaderShown());
        waitUntil(() -> !v.isHeaderShown() && !v.isFooterShown());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        return c.setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into a focused field and presses Enter, as the comment boxes send. */
    static void typeAndEnter(Activity a, EditText edit, String text) {
        edit.requestFocus();
        shadowOf(a).setCurrentFocus(edit);
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The texts shown on a view tree, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
