/*
 * Drives the article editor and the draft box end to end against the test backend. saveDraft fills
 * in a title, a body and a channel, presses back and confirms the save dialog. The test then
 * checks the drafts stored under the account in PushCacheManager and deletes one from the list
 * after its dialog. It reopens the other draft in the editor through a result-returning start,
 * publishes it, and hands the editor's result back to the box, which removes the draft.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import database.PushCache;
import database.PushCacheManager;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Drafts: back with a title asks to save; the draft box lists, deletes, reopens, and drops a published draft. */
public class DraftBoxActivityTest extends BackendTestBase {

    /**
     * Sends a down event and then an up event, the pair a real back press produces.
     */
    static void back(PushArticleActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Writes an article and saves it as a draft through the back key. */
    static void saveDraft(String title, String body, String cls, int classId) throws Exception {
        PushArticleActivity a = PushArticleActivityTest.editor();
        a.titleEdit.setText(title);
        a.editor.onTextChange(body);
        // Stands in for the channel picker's reply: request and result code 2, with the
        // classString and classId extras that set the article's channel.
        a.onActivityResult(2, 2, new Intent().putExtra("classString", cls).putExtra("classId", classId));
        back(a);
        // Because a title is typed, back must not close the editor yet; it shows the save dialog
        // instead.
        assertFalse(a.isFinishing());
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The editor finishes only once the confirmed save has run, so the next step never starts
        // with the save pending.
        waitUntil(a::isFinishing);
    }

    @Test
    public void draftsSavedListedDeletedAndPublished() throws Exception {
        loginAs("13800000003");
        saveDraft("草稿一", "<p>一</p>", "新闻", 2);
        // Lets pending work finish before the second draft is written.
        settle();
        saveDraft("草稿二", "<p>二</p>", "旅游", 5);
        List<PushCache> saved = new PushCacheManager(RuntimeEnvironment.getApplication()).queryByAccount("13800000003");
        // Both drafts are stored under the logged-in mobile.
        assertEquals(2, saved.size());

        DraftBoxActivity box = start(DraftBoxActivity.class, new Intent());
        ListView list = (ListView) box.findViewById(R.id.draft_listview);
        settle();
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("草稿一", "草稿二")));

        // delete asks first
        list.getChildAt(0).findViewById(R.id.box_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete runs asynchronously, so the test waits for the list's backing data to shrink
        // before checking the local store.
        waitUntil(() -> box.drafts.size() == 1);
        assertEquals(1, new PushCacheManager(box).queryByAccount("13800000003").size());

        // modify opens the editor with the draft restored; publishing it drops it from the box
        settle();
        list.getChildAt(0).findViewById(R.id.box_modify).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(box).getNextStartedActivityForResult();
        // 12 is the request code the box opens the editor with, so the editor's result comes back
        // to the box.
        assertEquals(12, edit.requestCode);
        PushArticleActivity a = start(PushArticleActivity.class, edit.intent);
        assertEquals("草稿二", a.titleEdit.getText().toString());
        assertEquals("<p>二</p>", a.editor.getHtml());
        assertEquals("旅游", a.classText.getText().toString());
        a.findViewById(R.id.push_btn).performClick();
        waitUntil(a::isFinishing);
        // Delivering the editor's result to the box is what makes it drop the published draft.
        shadowOf(box).receiveResult(edit.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(0, box.drafts.size());
        // With no drafts left, queryByAccount returns null rather than an empty list.
        assertNull(new PushCacheManager(box).queryByAccount("13800000003"));
        // The server stores the channel as the string "5", the classId given with 旅游 in saveDraft.
        assertEquals("5", backend.posts.values().stream().filter(p -> "草稿二".equals(p.title)).findFirst().get().classify);
    }
}
