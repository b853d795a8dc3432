/*
 * Tests the rich-text article editor, which is a WebView page driven through the shadow's
 * WebViewClient and evaluated JavaScript. The add popup's three items insert an uploaded image, a
 * link and a divider. The category comes back through an activity result. Publishing finishes with
 * result 103 and stores a post whose HTML keeps the order of the inserts. The second test checks,
 * in order, the refusals for a missing title, content and category, an empty picture pick, the
 * link dialog's empty fields, and a write refused after the session is cleared.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import imagelib.SelectPictureActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.Backend;

/** The article editor: toolbar, popup menu (image, link, divider), category, publish, its refusals (an empty pick too) and a failed write. */
public class PushArticleActivityTest extends BackendTestBase {

    /** A small image file on the device's storage, in the given folder. */
    static String picture(String dir, String name) throws Exception {
        // Paths are relative to external storage, and mkdirs creates the folder if it is missing.
        File f = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
        f.getParentFile().mkdirs();
        // A blank 40×30 RGB image written as PNG is enough for the picker and the upload.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /** Opens the add menu and taps its item. */
    static void menu(PushArticleActivity a, int item) {
        a.findViewById(R.id.add_modle).performClick();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // settle() lets the popup's list lay out so that getChildAt(item) finds a row. Item 0 is
        // image, 1 is link and 2 is divider.
        settle();
        ((ListView) w.getContentView().findViewById(R.id.push_listview)).getChildAt(item).performClick();
    }

    static PushArticleActivity editor() {
        PushArticleActivity a = start(PushArticleActivity.class, new Intent());
        // the editor page has loaded
        shadowOf(a.editor).getWebViewClient().onPageFinished(a.editor, "file:///android_asset/richeditor/editor.html");
        // Until the page-finished callback runs, the editor page counts as not loaded.
        return a;
    }

    @Test
    public void writeAndPublish() throws Exception {
        loginAs("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PushArticleActivity a = editor();
        a.locationListener.onReceiveLocation(SplashTest.failedFix());   // passed over, no crash
        ShadowWebView page = shadowOf(a.editor);
        a.findViewById(R.id.action_bold).performClick();
        // Toolbar buttons work by evaluating RE.exec calls in the editor page.
        assertEquals("RE.exec('bold')", page.getLastEvaluatedJavascript());
        a.findViewById(R.id.action_undo).performClick();
        assertEquals("RE.exec('undo')", page.getLastEvaluatedJavascript());
        a.titleEdit.setText("胡同早餐");
        // onTextChange feeds HTML in as if it had been typed into the page.
        a.editor.onTextChange("<p>豆浆油条</p>");

        // image: the picker, an upload as files type 3, the address inserted
        menu(a, 0);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectPictureActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The article editor lets the user pick only one picture.
        assertEquals(1, pick.intent.getIntExtra("intent_max_num", 0));
        ArrayList<String> paths = new ArrayList<>(Collections.singletonList(picture("DCIM", "a.png")));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", paths));
        // The image is uploaded first, and its backend URL, not the local path, goes into the
        // HTML.
        waitUntil(() -> a.editor.getHtml().contains("<img src=\"" + Backend.HOST + "uploads/"));
        assertEquals(1, backend.files.size());

        // link and divider
        menu(a, 1);
        Dialog link = ShadowDialog.getLatestDialog();
        ((EditText) link.findViewById(R.id.add_link_name)).setText("菜单");
        ((EditText) link.findViewById(R.id.add_link_address)).setText("http://m.cn/");
        // The dialog's OK button uses the id id_dialog_cleanchache_ok.
        link.findViewById(R.id.id_dialog_cleanchache_ok).performClick();
        assertTrue(a.editor.getHtml().contains("<a href=\"http://m.cn/\">菜单</a>"));
        menu(a, 2);
        // The divider is appended as "<hr>" at the end of the HTML.
        assertTrue(a.editor.getHtml().endsWith("<hr>"));

        // category
        a.findViewById(R.id.location_btn).performClick();
        ShadowActivity.IntentForResult cls = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ClassificationActivity.class.getName(), cls.intent.getComponent().getClassName());
        // Type 1 asks for article categories; the picture editor passes 2.
        assertEquals(1, cls.intent.getIntExtra("type", 0));
        // Result code 2 carries the category's name and id, and the name is shown on the button.
        shadowOf(a).receiveResult(cls.intent, 2, new Intent().putExtra("classString", "美食").putExtra("classId", 3));
        assertEquals("美食", a.classText.getText().toString());

        a.findViewById(R.id.push_btn).performClick();
        waitUntil(a::isFinishing);
        // Result 103 tells the caller a post was published.
        assertEquals(103, shadowOf(a).getResultCode());
        // The newest post has the largest numeric id; parseInt needs every key to be numeric.
        Backend.Post p = backend.posts.get(String.valueOf(backend.posts.keySet().stream().mapToInt(Integer::parseInt).max().getAsInt()));
        assertEquals("胡同早餐", p.title);
        assertEquals("2", p.user);
        assertEquals("3", p.classify);
        // The content keeps the insert order: text, image, link, then divider.
        assertTrue(p.content.startsWith("<p>豆浆油条</p><img") && p.content.contains("菜单</a><hr>"));
    }

    @Test
    public void refusesMissingFields() throws Exception {
        loginAs("13800000002");
        PushArticleActivity a = editor();
        int before = backend.posts.size();
        a.findViewById(R.id.push_btn).performClick();
        // Checks run in this order: title, then content, then category, and each stops the
        // publish.
        assertEquals(a.getString(R.string.title_null), ShadowToast.getTextOfLatestToast());
        a.titleEdit.setText("标题");
        a.findViewById(R.id.push_btn).performClick();
        assertEquals(a.getString(R.string.content_null), ShadowToast.getTextOfLatestToast());
        a.editor.onTextChange("<p>正文</p>");
        a.findViewById(R.id.push_btn).performClick();
        assertEquals(a.getString(R.string.choose_class), ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.posts.size());

        // the picker's OK with nothing picked inserts nothing
        a.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("intent_selected_picture", new ArrayList<String>()));
        assertEquals(0, backend.files.size());

        // the link dialog refuses empty fields
        menu(a, 1);
        Dialog link = ShadowDialog.getLatestDialog();
        link.findViewById(R.id.id_dialog_cleanchache_ok).performClick();
        assertEquals(a.getString(R.string.add_link_name_null), ShadowToast.getTextOfLatestToast());
        ((EditText) link.findViewById(R.id.add_link_name)).setText("名");
        link.findViewById(R.id.id_dialog_cleanchache_ok).performClick();
        // The name is checked before the address, and the dialog stays open after each refusal.
        assertEquals(a.getString(R.string.add_link_address_null), ShadowToast.getTextOfLatestToast());
        assertTrue(link.isShowing());
        assertEquals("<p>正文</p>", a.editor.getHtml());

        // a refused write (the session is gone) says so and keeps the article open
        a.onActivityResult(2, 2, new Intent().putExtra("classString", "新闻").putExtra("classId", 2));
        backend.sessions.clear();
        a.findViewById(R.id.push_btn).performClick();
        waitUntil(() -> a.getString(R.string.upload_f).equals(ShadowToast.getTextOfLatestToast()));
        // On a refused write the editor stays open with the article, and no post is added.
        assertFalse(a.isFinishing());
        assertEquals(before, backend.posts.size());
    }
}
