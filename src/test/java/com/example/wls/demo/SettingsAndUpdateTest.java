/*
 * Covers four things: the settings screen's text size dialog and about link, the about screen's
 * manual update check, the update offer shown on the main screen after the splash, and
 * ApkDownloader run on its own. backend.version sets the version the server reports, against the
 * installed 1.0. Downloads first mark external storage as mounted. The tests then find the install
 * intent among started activities and the finished notification by its id.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import app.update.ApkDownloader;

import java.io.File;

import server.Backend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SettingsAndUpdateTest extends BackendTestBase {

    @Test
    public void textSizeChoiceUpdatesItsLabelAndAboutOpens() throws Exception {
        SettingActivity settings = start(SettingActivity.class, null);
        settings.findViewById(R.id.setting_btn_text_size).performClick();
        // Item 2 of the size dialog is the large size.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        TextView label = (TextView) settings.findViewById(R.id.setting_text_size);
        assertEquals("大", label.getText().toString());
        // getTextSize() is in pixels, so an 18sp label measures 18 times scaledDensity, within
        // 0.01.
        assertEquals(18 * settings.getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.01);

        settings.findViewById(R.id.setting_btn_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void manualCheckWithoutNewerVersionSaysSo() throws Exception {
        AboutActivity about = start(AboutActivity.class, null);
        about.findViewById(R.id.about_update).performClick();
        waitUntil(() -> about.getString(R.string.check_for_no_updates).equals(ShadowToast.getTextOfLatestToast()));
        // With the backend's default version, no update dialog appears.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void manualCheckComparesVersionsSegmentBySegment() throws Exception {
        AboutActivity about = start(AboutActivity.class, null);
        backend.version = "0.9.9"; // older than the installed 1.0
        about.findViewById(R.id.about_update).performClick();
        waitUntil(() -> about.getString(R.string.check_for_no_updates).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // 1.1b against the installed 1.0: the first segments are equal, so the second segment
        // decides, and an update is offered.
        backend.version = "1.1b";
        about.findViewById(R.id.about_update).performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The title quotes the server's version string as given.
        assertEquals("请升级APP至版本1.1b", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void newerVersionAtStartDownloadsAndAsksToInstall() throws Exception {
        backend.version = "1.1";
        // External storage is marked mounted before anything is downloaded.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WelcomeActivity splash = start(WelcomeActivity.class, null);
        Intent[] next = new Intent[1];
        // A one-slot array lets the lambda keep the intent it polled, since a lambda cannot assign
        // a local variable.
        waitUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        MainActivity main = start(MainActivity.class, next[0]);
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请升级APP至版本1.1", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] install = new Intent[1];
        // Other started activities are polled past until the ACTION_VIEW install intent appears.
        waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // The file is named prefix plus version plus ".apk", here bendishuo and 1.1.
        assertEquals("bendishuo1.1.apk", apk.getName());
        assertTrue(apk.length() > 0);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id R.drawable.ic_launcher.
        Notification done = shadowOf(nm).getNotification(R.drawable.ic_launcher);
        assertEquals(main.getString(R.string.down_sucess), shadowOf(done).getContentText().toString());
    }

    @Test
    public void downloadUnderAnotherPrefixNotifiesTheSavedFile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context app = RuntimeEnvironment.getApplication();
        // run() is called on the test thread, so the download has finished when it returns. The
        // URL's app-1.1.apk does not set the saved name; the prefix "demo" and version "1.1" do.
        new ApkDownloader(app, new Handler(Looper.getMainLooper()), Backend.HOST + "download/app-1.1.apk", "demo", "1.1").run();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(nm).getNotification(R.drawable.ic_launcher);
        // The saved file is found through the data of the notification's content intent.
        File apk = new File(shadowOf(done.contentIntent).getSavedIntent().getData().getPath());
        assertEquals("demo1.1.apk", apk.getName());
        assertTrue(apk.length() > 0);
    }
}
