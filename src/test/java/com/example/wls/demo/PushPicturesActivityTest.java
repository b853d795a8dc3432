/*
 * Tests publishing a picture post, from the refusals through to a stored post of type 1. A missing
 * title, no pictures, and then no category each produce a toast and no post. Pictures come from
 * the picker through the grid's add cell and are compressed before they count. The category
 * arrives as an activity result. The final publish uploads one file per picture and finishes with
 * result 103.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import imagelib.SelectPictureActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Backend;

/** A picture post: pictures from the grid's add cell, compressed, a title and category; each picture uploaded in turn. */
public class PushPicturesActivityTest extends BackendTestBase {

    @Test
    public void picturePost() throws Exception {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PushPicturesActivity a = start(PushPicturesActivity.class, new Intent());
        a.locationListener.onReceiveLocation(SplashTest.failedFix());   // passed over, no crash
        int before = backend.posts.size();
        a.findViewById(R.id.bt_right_to).performClick();
        assertEquals(a.getString(R.string.title_null), ShadowToast.getTextOfLatestToast());
        a.titleEdit.setText("什刹海");
        a.findViewById(R.id.bt_right_to).performClick();
        // With a title but no pictures the button shows R.string.upload_ing and posts nothing.
        assertEquals(a.getString(R.string.upload_ing), ShadowToast.getTextOfLatestToast());

        // the add cell opens the picker; the picks are shown and compressed
        GridView grid = (GridView) a.findViewById(R.id.img_grid_view);
        // settle() lays out the grid so that child 0, the add cell, exists.
        settle();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectPictureActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picture editor allows up to 100 picks, while the article editor allows 1.
        assertEquals(100, pick.intent.getIntExtra("intent_max_num", 0));
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(PushArticleActivityTest.picture("DCIM", "p1.png"),
                PushArticleActivityTest.picture("DCIM", "p2.png")));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", paths));
        // The picks are compressed in the background, and the wait lasts until both compressed
        // files are held.
        waitUntil(() -> a.pictureFiles.size() == 2);
        // The grid shows the two pictures plus the add cell.
        assertEquals(3, grid.getAdapter().getCount());
        a.findViewById(R.id.bt_right_to).performClick();
        assertEquals(a.getString(R.string.choose_class), ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.posts.size());

        a.findViewById(R.id.location_btn).performClick();
        ShadowActivity.IntentForResult cls = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(2, cls.intent.getIntExtra("type", 0));
        // Type 2 asks for picture categories; id 4 becomes the post's classify "4".
        shadowOf(a).receiveResult(cls.intent, 2, new Intent().putExtra("classString", "图片").putExtra("classId", 4));

        a.findViewById(R.id.bt_right_to).performClick();
        waitUntil(a::isFinishing);
        assertEquals(103, shadowOf(a).getResultCode());
        assertEquals(before + 1, backend.posts.size());
        Backend.Post p = backend.posts.values().stream().filter(x -> "什刹海".equals(x.title)).findFirst().get();
        // Picture posts are stored with type 1.
        assertEquals(1, p.type);
        assertEquals("1", p.user);
        assertEquals("4", p.classify);
        assertEquals(2, p.imgs.size());
        // Each picture is uploaded as its own file, so there are two uploads for two picks.
        assertEquals(2, backend.files.size());
    }
}
