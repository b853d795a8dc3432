/*
 * Finds the launcher activity by asking the package manager and starts it. It then follows the
 * intent it starts into the main screen, switches to the channel page and opens the city screen,
 * saving a picture of each screen with show(). Each step waits for a visible condition first, so
 * the PNG shows loaded content. Native graphics mode makes Robolectric draw real pixels into the
 * bitmaps.
 */
package com.example.wls.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the backend stand-in, then the launcher activity from the manifest,
 * the splash into the main screen; a PNG of each screen goes to target/screens/ and its texts are printed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BackendTestBase {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity matching the launcher intent is taken.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> first = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(first, launch).setup().get();
        show(splash, "1-splash");
        Intent[] next = new Intent[1];
        // Intents with no component, such as permission requests, are skipped.
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null && next[0].getComponent() != null);
        Activity main = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        // More than eight texts on screen is taken to mean the main screen has loaded.
        waitUntil(() -> texts(main.getWindow().getDecorView()).size() > 8);
        Thread.sleep(1500);
        waitUntil(() -> true);
        show(main, "2-main");
        ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0, false);
        waitUntil(() -> ((android.widget.GridView) main.findViewById(R.id.drag_grid_view2)).getChildCount() > 0);
        show(main, "3-channels");
        main.findViewById(R.id.main_city).performClick();
        // The city screen is built from the intent the main screen started for a result.
        Activity city = Robolectric.buildActivity(CityActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        waitUntil(() -> ((android.widget.ListView) city.findViewById(R.id.list_city)).getChildCount() > 0);
        show(city, "4-city");
    }

    static void show(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        // Sized from the laid-out decor view; createBitmap throws if either side is 0, so the view
        // must be laid out first.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // Relative to the working directory; mkdirs does nothing if the folder already exists.
        new File("target/screens").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screens/" + name + ".png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        // Prints every text in the view tree after the screen name and class.
        System.out.println("== " + name + " (" + a.getClass().getSimpleName() + "): " + texts(root));
    }
}
