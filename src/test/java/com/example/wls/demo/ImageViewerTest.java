/*
 * Tests the full-screen image pager opened from a picture post. It pages between pictures with a
 * counter such as "2/4" and shows a loading view until the backend serves the picture. A double
 * tap doubles the fitted scale and another returns to fit; a zoomed picture pans instead of
 * paging, a sideways pinch zooms, and a single tap closes the viewer. Gestures go to the decor
 * view and are followed by frames, which advance the main looper and draw so that animated scrolls
 * and zooms finish before the checks.
 */
package com.example.wls.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import imagelib.ImagePagerActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ImageViewerTest extends BackendTestBase {

    /** The page the pager shows. */
    static View page(ImagePagerActivity v) {
        // Picks the fragment whose user-visible hint is set, skipping null slots in the fragment
        // list; it returns null if none is visible.
        for (Fragment f : v.getSupportFragmentManager().getFragments())
            if (f != null && f.getUserVisibleHint()) return f.getView();
        return null;
    }

    static float scale(ImageView image) {
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        // The X scale of the image matrix is the zoom level the tests compare.
        return m[Matrix.MSCALE_X];
    }

    static void tap(View v, long t, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifts the finger 30 ms after the down event.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Half a second of frames: the clock runs on and the window draws, as the host would (scrolls settle in draw). */
    static void frames(View root) {
        // The canvas matches the window size so each draw pass covers the whole view.
        Canvas c = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            // 30 steps of 16 ms come to about half a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(c);
        }
    }

    @Test
    public void tapOpensViewerThatPagesZoomsAndClosesOnTap() throws Exception {
        PictureDetailActivity detail = PictureDetailTest.open(new Intent().putExtra("id", "7").putExtra("count_comment", "0"));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        // Dragging from 80% to 10% of the width moves the detail pager to picture index 1.
        PictureDetailTest.drag(pager, pager.getWidth() * 0.8f, 100, pager.getWidth() * 0.1f, 100);
        // With both caches cleared, the viewer has to fetch from the backend, so the loading view
        // is seen.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        detail.pageViews.get(1).findViewById(R.id.prodct_img).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());

        ImagePagerActivity v;
        // Building the activity while holding the lock keeps the first checks ahead of the image's
        // arrival.
        synchronized (backend) { // the picture can't load until the backend serves it
            v = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
            assertEquals(1, ((ViewPager) v.findViewById(R.id.pager)).getCurrentItem());
            // Item 1 of four is shown 1-based as "2/4".
            assertEquals("2/4", ((TextView) v.findViewById(R.id.indicator)).getText().toString());
            assertEquals(View.VISIBLE, page(v).findViewById(R.id.loading).getVisibility());
        }
        View page = page(v);
        waitUntil(() -> ((ImageView) page.findViewById(R.id.image)).getDrawable() != null);
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());

        View root = v.getWindow().getDecorView();
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        // A right-to-left drag across most of the screen pages to the third picture.
        PictureDetailTest.drag(root, x * 1.6f, y, x * 0.2f, y);
        assertEquals("3/4", ((TextView) v.findViewById(R.id.indicator)).getText().toString());
        frames(root);
        ImageView third = (ImageView) page(v).findViewById(R.id.image);
        // A different page is now visible, so the third picture's view is checked.
        assertNotSame(page, page(v));
        waitUntil(() -> third.getDrawable() != null && scale(third) > 0);
        float fit = scale(third);
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart make a double tap, which doubles the fitted scale.
        tap(root, t, x, y);
        tap(root, t + 100, x, y);
        frames(root);
        assertEquals(2 * fit, scale(third), 0.01f);

        // A lone tap, followed by half a second of frames with no second tap, finishes the
        // activity.
        tap(root, SystemClock.uptimeMillis(), x, y);
        frames(root);
        assertTrue(v.isFinishing());
    }

    /** Opens the viewer on picture set 7 and waits for its first picture at the fitted size. */
    ImagePagerActivity openViewer() throws Exception {
        // Starts the viewer at index 0 with post 7's picture URLs, then builds the activity from
        // the intent it started.
        ImagePagerActivity.start(RuntimeEnvironment.getApplication(), 0, backend.posts.get("7").imgs.toArray(new String[0]));
        ImagePagerActivity v = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ImageView image = (ImageView) page(v).findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null && scale(image) > 0);
        return v;
    }

    @Test
    public void zoomedPhotoPansInsteadOfPagingAndDoubleTapFitsAgain() throws Exception {
        ImagePagerActivity v = openViewer();
        ImageView image = (ImageView) page(v).findViewById(R.id.image);
        float fit = scale(image);
        View root = v.getWindow().getDecorView();
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        tap(root, t, x, y);
        tap(root, t + 100, x, y);
        frames(root);
        float[] before = new float[9], after = new float[9];
        image.getImageMatrix().getValues(before);
        // While zoomed, the drag moves the picture left and the counter stays at "1/4".
        PictureDetailTest.drag(root, x * 1.6f, y, x * 0.4f, y);
        image.getImageMatrix().getValues(after);
        assertEquals("1/4", ((TextView) v.findViewById(R.id.indicator)).getText().toString());
        assertTrue(after[Matrix.MTRANS_X] < before[Matrix.MTRANS_X]);

        t = SystemClock.uptimeMillis();
        tap(root, t, x, y);
        tap(root, t + 100, x, y);
        frames(root);
        // A second double tap returns to the fitted scale, after which the same drag pages again.
        assertEquals(fit, scale(image), 0.01f);
        PictureDetailTest.drag(root, x * 1.6f, y, x * 0.2f, y);
        assertEquals("2/4", ((TextView) v.findViewById(R.id.indicator)).getText().toString());
    }

    /** A pinch across the middle of the screen: one finger held at x = held, the other moving sideways from x = from to x = to. */
    static void pinch(ImagePagerActivity a, float held, float from, float to) {
        View root = a.getWindow().getDecorView();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[0].id = 0;
        ids[1].id = 1;
        // Puts pointer index 1 into the action so the second finger's down and up are reported.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        long t = SystemClock.uptimeMillis();
        // 25 events: down at i = 0, second pointer down at 1, moves from 2 to 22, second pointer
        // up at 23 and up at 24.
        for (int i = 0; i <= 24; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | second
                    : i == 23 ? MotionEvent.ACTION_POINTER_UP | second : i == 24 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            // The moving finger goes from `from` to `to` in 20 equal steps between i = 1 and i =
            // 21, then stays; with 300 to 20, at i = 11 x = 300 − 280 × 10/20 = 160.
            at[0].x = from + (to - from) * Math.min(Math.max(i - 1, 0), 20) / 20;
            at[1].x = held;
            at[0].y = at[1].y = root.getHeight() / 2f;
            // The first and last events carry one pointer and the others two.
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, action, i == 0 || i == 24 ? 1 : 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        frames(root);
    }

    @Test
    public void sidewaysPinchZoomsInsteadOfPaging() throws Exception {
        ImagePagerActivity v = openViewer();
        ImageView image = (ImageView) page(v).findViewById(R.id.image);
        float fit = scale(image);
        // The fingers spread from 400 px apart (700 − 300) to 680 px (700 − 20), which zooms the
        // picture without changing the page.
        pinch(v, 700, 300, 20);
        assertEquals("1/4", ((TextView) v.findViewById(R.id.indicator)).getText().toString());
        assertTrue(scale(image) > 1.3f * fit);
    }
}
