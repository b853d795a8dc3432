/*
 * Adds fourteen followed users to the backend and opens the contact list from the home screen. It
 * checks the count, the grouping under letter headers and the side letter bar, which scrolls the
 * list to a letter's group and shows that letter. It also checks that tapping a contact opens
 * their page with their id.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import server.Backend;

public class FriendsTest extends BackendTestBase {

    @Test
    public void contactsAreGroupedCountedScrolledByLetterAndOpenTheirPage() throws Exception {
        loginAs("13800000001");   // follows 李娜 (L)
        String[] names = {"Amy", "Ann", "Zac", "Zed", "Zia", "Zoe", "Zog", "Zol", "Zom", "Zon", "Zoo", "Zop", "Zor", "Zou"};
        // Each user gets id "5" + i and a unique mobile and is followed by user 1; with 李娜 the
        // count is 15.
        for (int i = 0; i < names.length; i++) {
            Backend.User u = new Backend.User();
            u.id = "5" + i; u.mobile = "1390000000" + i; u.username = names[i];
            backend.users.put(u.id, u);
            backend.follows.add("1>" + u.id);
        }
        MyHomeActivity home = start(MyHomeActivity.class, new Intent());
        home.findViewById(R.id.my_friends).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(FriendsActivity.class.getName(), open.getComponent().getClassName());

        FriendsActivity a = start(FriendsActivity.class, open);
        TextView num = (TextView) a.findViewById(R.id.friend_num);
        waitUntil(() -> num.getText().length() > 0);
        assertEquals("15", num.getText().toString());
        ListView list = (ListView) a.findViewById(R.id.friden_list);
        // 李娜 sorts under L, and her row also shows a second text, 吃遍京城.
        assertEquals(java.util.Arrays.asList("A", "Amy", "Ann", "L", "李娜", "吃遍京城", "Z", "Zac"),
                texts(list).subList(0, 8));

        View bar = a.findViewById(R.id.city_select);
        long t = SystemClock.uptimeMillis();
        // The bar is treated as 26 equal letter slots; 25.5/26 of its height is the middle of the
        // last slot, Z.
        float y = bar.getHeight() * 25.5f / 26;   // the letter Z
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        // Position 5 is the Z header, because A, Amy, Ann, L and 李娜 take positions 0 to 4.
        waitUntil(() -> list.getFirstVisiblePosition() == 5);
        assertEquals("Z", ((TextView) a.findViewById(R.id.click_city)).getText().toString());

        // Position 6 is Zac, the first contact under Z; Zac is names[2], so its id is "52".
        list.performItemClick(list.getChildAt(1), 6, 6);
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(OtherPeopleActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("52", page.getStringExtra("id"));
    }
}
