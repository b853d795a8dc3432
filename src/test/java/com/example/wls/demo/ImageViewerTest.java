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
        for (Fragment f : v.getSupportFragmentManager().getFragments())
            if (f != null && f.getUserVisibleHint()) return f.getView();
        return null;
    }

    static float scale(ImageView image) {
        float[] m = new float[9];
        image.getImageMatrix().getValues(m);
        return m[Matrix.MSCALE_X];
    }

    static void tap(View v, long t, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Half a second of frames: the clock runs on and the window draws, as the host would (scrolls settle in draw). */
    static void frames(View root) {
        Canvas c = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(c);
        }
    }

    @Test
    public void tapOpensViewerThatPagesZoomsAndClosesOnTap() throws Exception {
        PictureDetailActivity detail = PictureDetailTest.open(new Intent().putExtra("id", "7").putExtra("count_comment", "0"));
        ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
        PictureDetailTest.drag(pager, pager.getWidth() * 0.8f, 100, pager.getWidth() * 0.1f, 100);
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        detail.pageViews.get(1).findViewById(R.id.prodct_img).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());

        ImagePagerActivity v;
        synchronized (backend) { // the picture can't load until the backend serves it
            v = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
            assertEquals(1, ((ViewPager) v.findViewById(R.id.pager)).getCurrentItem());
            assertEquals("2/4", ((TextView) v.findViewById(R.id.indicator)).getText().toString());
            assertEquals(View.VISIBLE, page(v).findViewById(R.id.loading).getVisibility());
        }
        View page = page(v);
        waitUntil(() -> ((ImageView) page.findViewById(R.id.image)).getDrawable() != null);
        assertEquals(View.GONE, page.findViewById(R.id.loading).getVisibility());

        View root = v.getWindow().getDecorView();
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        PictureDetailTest.drag(root, x * 1.6f, y, x * 0.2f, y);
        assertEquals("3/4", ((TextView) v.findViewById(R.id.indicator)).getText().toString());
        frames(root);
        ImageView third = (ImageView) page(v).findViewById(R.id.image);
        assertNotSame(page, page(v));
        waitUntil(() -> third.getDrawable() != null && scale(third) > 0);
        float fit = scale(third);
        long t = SystemClock.uptimeMillis();
        tap(root, t, x, y);
        tap(root, t + 100, x, y);
        frames(root);
        assertEquals(2 * fit, scale(third), 0.01f);

        tap(root, SystemClock.uptimeMillis(), x, y);
        frames(root);
        assertTrue(v.isFinishing());
    }

    @Test
    public void zoomedPhotoPansInsteadOfPagingAndDoubleTapFitsAgain() throws Exception {
        ImagePagerActivity.start(RuntimeEnvironment.getApplication(), 0, backend.posts.get("7").imgs.toArray(new String[0]));
        ImagePagerActivity v = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ImageView image = (ImageView) page(v).findViewById(R.id.image);
        waitUntil(() -> image.getDrawable() != null && scale(image) > 0);
        float fit = scale(image);
        View root = v.getWindow().getDecorView();
        float x = root.getWidth() / 2f, y = root.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        tap(root, t, x, y);
        tap(root, t + 100, x, y);
        frames(root);
        float[] before = new float[9], after = new float[9];
        image.getImageMatrix().getValues(before);
        PictureDetailTest.drag(root, x * 1.6f, y, x * 0.4f, y);
        image.getImageMatrix().getValues(after);
        assertEquals("1/4", ((TextView) v.findViewById(R.id.indicator)).getText().toString());
        assertTrue(after[Matrix.MTRANS_X] < before[Matrix.MTRANS_X]);

        t = SystemClock.uptimeMillis();
        tap(root, t, x, y);
        tap(root, t + 100, x, y);
        frames(root);
        assertEquals(fit, scale(image), 0.01f);
        PictureDetailTest.drag(root, x * 1.6f, y, x * 0.2f, y);
        assertEquals("2/4", ((TextView) v.findViewById(R.id.indicator)).getText().toString());
    }
}
