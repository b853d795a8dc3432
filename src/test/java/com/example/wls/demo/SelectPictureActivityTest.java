/*
 * Tests the picture picker against a ContentProvider registered under MediaStore's authority. Its
 * query returns the paths set by images() as one DATA column, and its call() records the scanned
 * path and answers with a fixed content URI. images() creates each picture file through
 * PushArticleActivityTest.picture and must run before the picker starts, so that the first query
 * sees the files. Each test clicks grid cells and folder rows, calling settle() where a click
 * reaches the UI later. It reads results, toasts and started activities through Robolectric
 * shadows.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;

import imagelib.SelectPictureActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The picture picker: the device's images by folder, switching folders, the caller's maximum, OK, the camera, and crop mode for the avatar. */
public class SelectPictureActivityTest extends BackendTestBase {

    /** The device's media store: image paths, newest first. */
    public static class Images extends ContentProvider {
        /**
         * Every query shares this list; images() clears it first, so each test sees only its own
         * pictures.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Ignores the URI, projection, selection and sort order and returns every path in list
            // order, so the order given to images() becomes the store's order.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Holds the argument of the latest call(); the camera test expects the picker's result to
         * equal it.
         */
        static String scanned;

        /** The platform scans a camera's output file in and hands the camera a content URI for it. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            Bundle b = new Bundle();
            // Whatever path is scanned, the answer is the same content URI.
            b.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "9"));
            return b;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void images(String... paths) throws Exception {
        Images.paths.clear();
        // For "DCIM/Camera/c1.png" the folder is "DCIM/Camera" and the name is "c1.png". The
        // stored path is what picture() returns, which is why later asserts read Images.paths
        // instead of these strings.
        for (String p : paths) Images.paths.add(PushArticleActivityTest.picture(p.substring(0, p.lastIndexOf('/')), p.substring(p.lastIndexOf('/') + 1)));
        // Registered after the list is filled and before any picker starts, so its first query
        // sees every picture.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
    }

    @Test
    public void foldersAndMaximum() throws Exception {
        images("DCIM/Camera/c1.png", "Pictures/Weixin/w1.png", "DCIM/Camera/c2.png");
        SelectPictureActivity a = start(SelectPictureActivity.class, new Intent().putExtra("intent_max_num", 2));
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        ListView folders = (ListView) a.findViewById(R.id.listview);
        Button ok = (Button) a.findViewById(R.id.btn_ok);
        // Three pictures give four cells, because position 0 is the camera cell, as the camera
        // test's click on cell 0 shows.
        assertEquals(4, grid.getAdapter().getCount());
        // The OK label counts the selected pictures over the maximum passed as intent_max_num.
        assertEquals("完成0/2", ok.getText().toString());

        a.findViewById(R.id.btn_select).performClick();
        settle();
        // Each folder row gives a name and a count. The rows are all pictures, then Camera with
        // two, then Weixin with one, so row 2 is Weixin.
        assertEquals(Arrays.asList("所有图片", "3张", "Camera", "2张", "Weixin", "1张"), texts(folders));
        folders.performItemClick(folders.getChildAt(2), 2, 2);
        settle();
        assertEquals("Weixin", ((Button) a.findViewById(R.id.btn_select)).getText().toString());
        // The camera cell plus Weixin's single picture.
        assertEquals(2, grid.getAdapter().getCount());

        // select in the Weixin folder, then two more from all pictures: the third is refused
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        a.findViewById(R.id.btn_select).performClick();
        settle();
        folders.performItemClick(folders.getChildAt(0), 0, 0);
        // Back in all pictures, cell 1 is c1, the first stored path; w1 is already selected, so
        // this makes two.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Cell 3 is c2, a third pick over the maximum of 2, so it is refused with a toast and the
        // label stays at 2/2.
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        assertEquals("最多选择2张", ShadowToast.getTextOfLatestToast());
        assertEquals("完成2/2", ok.getText().toString());

        ok.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<String> picked = (List<String>) shadowOf(a).getResultIntent().getSerializableExtra("intent_selected_picture");
        // The result lists the paths in the order they were picked, w1 then c1, not in store
        // order.
        assertEquals(Arrays.asList(Images.paths.get(1), Images.paths.get(0)), picked);
    }

    @Test
    public void cameraAndDefaultMaximum() throws Exception {
        images("DCIM/Camera/c1.png");
        // without the caller's maximum, one picture
        SelectPictureActivity a = start(SelectPictureActivity.class, new Intent());
        // With no intent_max_num the maximum is 1.
        assertEquals("完成0/1", ((Button) a.findViewById(R.id.btn_ok)).getText().toString());

        // the camera writes to the file it was given and answers with no intent
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        settle();
        // Cell 0 opens the camera for a result.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The result carries no data intent, so the picker must take the picture from the file it
        // handed the camera.
        shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        // The single returned path is the one the picker passed to the provider's call() to be
        // scanned.
        assertEquals(Arrays.asList(Images.scanned), shadowOf(a).getResultIntent().getSerializableExtra("intent_selected_picture"));

        // OK in crop mode with nothing selected waits for a selection
        SelectPictureActivity c = start(SelectPictureActivity.class, new Intent().putExtra("intent_max_num", 1).putExtra("crop", true));
        c.findViewById(R.id.btn_ok).performClick();
        assertFalse(c.isFinishing());
        assertNull(shadowOf(c).getNextStartedActivityForResult());
    }

    @Test
    public void cropForAvatar() throws Exception {
        loginAs("13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        images("DCIM/Camera/me.png");
        MyInformationActivity info = start(MyInformationActivity.class, new Intent());
        info.findViewById(R.id.image_icon).performClick();
        ShadowActivity.IntentForResult open = shadowOf(info).getNextStartedActivityForResult();
        // The picker gets the avatar screen's own intent, so crop mode and the maximum come from
        // there.
        SelectPictureActivity a = start(SelectPictureActivity.class, open.intent);
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        settle();
        // Cell 1 is me.png, the only picture after the camera cell.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        a.findViewById(R.id.btn_ok).performClick();

        // the system's crop screen answers with the cropped bitmap
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop request carries the selected picture as a file URI.
        assertEquals(Uri.fromFile(new File(Images.paths.get(0))), crop.intent.getData());
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        assertTrue(a.isFinishing());
        // The picker answers with code 200, not RESULT_OK, and puts the saved crop's path under
        // PORTRAIT_FILE_PATH.
        assertEquals(200, shadowOf(a).getResultCode());
        String path = shadowOf(a).getResultIntent().getStringExtra("PORTRAIT_FILE_PATH");
        assertTrue(new File(path).length() > 0);

        // the avatar screen uploads it as files type 1
        shadowOf(info).receiveResult(open.intent, 200, shadowOf(a).getResultIntent());
        // The upload runs asynchronously; user 1's avatar URL changes only once the server has
        // stored the file.
        waitUntil(() -> backend.users.get("1").avatar_url.contains("/uploads/"));
        assertEquals(1, backend.files.size());
    }
}
