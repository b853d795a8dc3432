/*
 * Edits profile fields through the real dialogs and picker and checks backend user "1" and the
 * result code the profile sends back: 103 after a change, RESULT_CANCELED when nothing changed.
 * Images is a content provider whose every query returns one file path, registered under the media
 * authority so the picture picker finds that one image. open logs in and starts the profile with
 * the user's current fields as extras. back presses the back button and checks that the screen
 * finishes with the expected code.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import imagelib.SelectPictureActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyInformationTest extends BackendTestBase {

    /** The device's image store, holding one picture. */
    public static class Images extends ContentProvider {
        /**
         * Static, so it must be set before a query runs. Every query returns it.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection and selection, and always returns one row with a single
         * "_data" column holding path.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private MyInformationActivity open() throws Exception {
        loginAs("13800000001");
        return start(MyInformationActivity.class, new Intent().putExtra("user_name", "张伟").putExtra("describe", "爱逛胡同的北京人")
                .putExtra("phone_num", "13800000001").putExtra("sex", "男").putExtra("birthday", "1990-05-01"));
    }

    private static void back(MyInformationActivity info, int expected) {
        info.findViewById(R.id.bt_left_back).performClick();
        assertTrue(info.isFinishing());
        assertEquals(expected, shadowOf(info).getResultCode());
    }

    @Test
    public void newAvatarIsPickedCroppedAndUploaded() throws Exception {
        MyInformationActivity info = open();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        // Writes a real 40 by 40 PNG, so the path the provider serves points at a readable image.
        try (FileOutputStream o = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        Images.path = picture.getPath();
        // MediaStore URIs use the "media" authority, so image queries go to Images.
        Robolectric.setupContentProvider(Images.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        info.findViewById(R.id.image_icon).performClick();
        Intent pick = shadowOf(info).getNextStartedActivity();
        SelectPictureActivity picker = start(SelectPictureActivity.class, pick);
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        // Clicks the grid item at position 1, then OK, which makes the picker start a crop intent.
        grid.performItemClick(null, 1, 1);
        picker.findViewById(R.id.btn_ok).performClick();
        Intent crop = shadowOf(picker).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // Stands in for the cropper: it returns RESULT_OK with a 150 by 150 bitmap in the "data"
        // extra, and the picker then sets result code 200.
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        assertEquals(200, shadowOf(picker).getResultCode());

        // Hands the picker's result intent back to the profile under the pick request, which leads
        // to the upload.
        shadowOf(info).receiveResult(pick, 200, shadowOf(picker).getResultIntent());
        waitUntil(() -> backend.users.get("1").avatar_url.contains("/uploads/"));
        waitUntil(() -> info.getString(R.string.modify_s).equals(ShadowToast.getTextOfLatestToast()));
        // The upload stores exactly one file, and the new avatar URL points into "/uploads/".
        assertEquals(1, backend.files.size());
        back(info, 103);
    }

    @Test
    public void nicknameAndSignatureAreSavedOnce() throws Exception {
        MyInformationActivity info = open();
        info.findViewById(R.id.text_nickname).performClick();
        info.nicknameEdit.setText("小张");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> backend.users.get("1").username.equals("小张"));

        info.findViewById(R.id.text_signature).performClick();
        info.signatureEdit.setText("天天吃早点");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> backend.users.get("1").describe.equals("天天吃早点"));
        // First waits for at least two toasts, then requires exactly two, so each of the two saves
        // shows one toast and none shows twice.
        waitUntil(() -> ShadowToast.shownToastCount() >= 2);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("小张", ((TextView) info.findViewById(R.id.nickname)).getText().toString());
        back(info, 103);
    }

    @Test
    public void sexAndBirthdayArePickedAndSaved() throws Exception {
        MyInformationActivity info = open();
        info.findViewById(R.id.text_sex).performClick();
        // Item 1 of the sex list updates the label at once; the backend update arrives
        // asynchronously.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", ((TextView) info.findViewById(R.id.sex)).getText().toString());
        waitUntil(() -> backend.users.get("1").sex.equals("女"));

        info.findViewById(R.id.text_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so (2000, 0, 2) is 2 January 2000, saved and shown as
        // "2000-01-02".
        date.updateDate(2000, 0, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> backend.users.get("1").birthday.equals("2000-01-02"));
        assertEquals("2000-01-02", ((TextView) info.findViewById(R.id.date)).getText().toString());
        back(info, 103);
    }

    @Test
    public void leavingUnchangedGivesNoResult() throws Exception {
        MyInformationActivity info = open();
        info.findViewById(R.id.text_nickname).performClick();
        // Cancelling the nickname dialog changes nothing, so leaving gives RESULT_CANCELED instead
        // of 103.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        back(info, Activity.RESULT_CANCELED);
    }
}
