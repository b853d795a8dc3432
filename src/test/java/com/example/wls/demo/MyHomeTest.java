/*
 * Checks the personal centre: its counts and unread badge for a logged-in user, fixed strings in
 * place of a blank name and capping of the badge, zeros when logged out, and the screen and extras
 * each entry starts. Later it checks that results coming back from those screens reload the data.
 * open returns only once both the publish count and the nickname have text, so each assertion
 * reads loaded values.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;

import server.Backend;

public class MyHomeTest extends BackendTestBase {

    private MyHomeActivity open() throws Exception {
        MyHomeActivity home = start(MyHomeActivity.class, null);
        // Waiting on both lengths makes sure the load has written these two views before a test
        // reads them.
        waitUntil(() -> home.publishNumView.getText().length() > 0 && home.nicknameView.getText().length() > 0);
        return home;
    }

    private static String text(MyHomeActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileCountsAndUnreadBadge() throws Exception {
        loginAs("13800000001");
        MyHomeActivity home = open();
        // For fixture user "1" the values are, in order: nickname, signature, 3 posts, 1 followed,
        // 2 fans, 0 collections and 5 unread notices on the badge.
        assertEquals(Arrays.asList("张伟", "爱逛胡同的北京人", "3", "1", "2", "0", "5"), Arrays.asList(home.nicknameView.getText().toString(),
                home.signView.getText().toString(), text(home, R.id.publish_num), text(home, R.id.attentionNum),
                text(home, R.id.fansNum), text(home, R.id.collection_num), home.unReadView.getText().toString()));
        assertEquals(View.VISIBLE, home.unReadView.getVisibility());
    }

    @Test
    public void emptyNameAndSignShowDefaultsAndBadgeCapsAt99() throws Exception {
        loginAs("13800000003");
        // The username is blanked on the backend after the login, so the page loads an empty name.
        backend.users.get("3").username = "";
        // One hundred type "4" notices for user "3", from user "1", put at least 100 unread on the
        // badge, which it shows as "99+".
        for (int i = 0; i < 100; i++) {
            Backend.Notice n = new Backend.Notice();
            n.id = "x" + i;
            n.to = "3";
            n.from = "1";
            n.type = "4";
            n.post = "";
            n.content = "";
            backend.notices.add(n);
        }
        MyHomeActivity home = open();
        assertEquals("\u65e0\u6635\u79f0", home.nicknameView.getText().toString());
        assertEquals("\u6211\u5c31\u662f\u6211\uff0c\u989c\u8272\u4e0d\u4e00\u6837\u7684\u70df\u706b", home.signView.getText().toString());
        assertEquals("99+", home.unReadView.getText().toString());
    }

    @Test
    public void loggedOutShowsZerosAndPlaceholders() throws Exception {
        MyHomeActivity home = open();
        assertEquals("\u65e0\u6635\u79f0", home.nicknameView.getText().toString());
        assertEquals(Arrays.asList("0", "0", "0", "0"), Arrays.asList(text(home, R.id.publish_num), text(home, R.id.attentionNum),
                text(home, R.id.fansNum), text(home, R.id.collection_num)));
        // Logged out there is no badge and no profile button.
        assertEquals(View.GONE, home.unReadView.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.bt_right_to).getVisibility());
    }

    @Test
    public void opensEachScreenAndRefreshesOnTheirResults() throws Exception {
        loginAs("13800000001");
        MyHomeActivity home = open();
        // The two arrays are parallel: the i-th id must start the i-th screen class, as the loop
        // checks.
        int[] ids = {R.id.bt_right_to, R.id.my_publish, R.id.my_attention, R.id.my_fans, R.id.my_collection, R.id.my_draft,
                R.id.comment_me, R.id.collection_me, R.id.attention_me, R.id.system_me, R.id.my_setting};
        Class<?>[] screens = {MyInformationActivity.class, PublishActivity.class, AttentionActivity.class, FansActivity.class,
                CollectionActivity.class, DraftBoxActivity.class, CommentMeActivity.class, CollectionMeActivity.class,
                AttentionMeActivity.class, SystemMeActivity.class, SettingActivity.class};
        Intent[] started = new Intent[ids.length];
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            // Each intent is read right after its click, because getNextStartedActivity returns
            // started intents in order and removes each one.
            started[i] = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), started[i].getComponent().getClassName());
        }
        assertEquals("张伟", started[0].getStringExtra("user_name"));
        assertEquals("13800000001", started[0].getStringExtra("phone_num"));
        // Indexes 6 to 8 are the comment, collection and follow notice screens. Their unread
        // counts, 2, 0 and 2, make up 4 of the 5 on the badge.
        assertEquals(2, started[6].getIntExtra("unread_comment", -1));
        assertEquals(0, started[7].getIntExtra("unread_collect", -1));
        assertEquals(2, started[8].getIntExtra("unread_follow", -1));

        backend.users.get("1").username = "张三";
        backend.follows.remove("1>2");
        // Result code 103 from the profile screen reloads the page: it shows the new name and 0
        // followed once follow "1>2" is gone.
        shadowOf(home).receiveResult(started[0], 103, null);
        waitUntil(() -> home.nicknameView.getText().toString().equals("张三"));
        assertEquals("0", text(home, R.id.attentionNum));
        // Once the type "1" notices are removed, returning code 10 from the comment screen reloads
        // the badge: 5 minus the 2 comments leaves 3.
        backend.notices.removeIf(n -> n.type.equals("1"));
        shadowOf(home).receiveResult(started[6], 10, new Intent().putExtra("type", 1));
        waitUntil(() -> home.unReadView.getText().toString().equals("3"));
    }
}
