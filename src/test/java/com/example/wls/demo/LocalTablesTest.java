/*
 * Runs the three local table managers and the login prefs on the real database and preference
 * file. Channels are keyed by name, users by mobile and drafts by time, and saving with a key
 * already present rewrites that row in place. The user and draft lookups return null when nothing
 * matches. The last test drops the UserPrefs singleton and initializes it again, to show that
 * values come back from the preference file and which ones logout clears.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.config.UserPrefs;

import database.Classification;
import database.ClassificationManager;
import database.PushCache;
import database.PushCacheManager;
import database.User;
import database.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The local tables on the real SQLite, used the way the screens use them; and the login prefs. */
public class LocalTablesTest extends BackendTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void channelsAreKeyedByNameInTheOrderAdded() {
        ClassificationManager m = new ClassificationManager(app);
        m.save("本地", 0, 1);
        m.save("新闻", 1, 2);
        m.save("本地", 2, 7); // a name already there is updated in place
        List<String> rows = new ArrayList<>();
        for (Classification c : m.queryAll()) rows.add(c.getName() + c.getClassify());
        // Rewriting 本地 keeps its first place and takes classify 7.
        assertEquals(Arrays.asList("本地7", "新闻2"), rows);
        assertEquals(1, m.countByName("本地"));
        m.delete("本地");
        // Deleting a name that is not stored leaves the table unchanged.
        m.delete("美食");
        assertEquals(1, m.queryAll().size());
        assertEquals(0, m.countByName("本地"));
    }

    @Test
    public void usersAreKeyedByMobile() {
        UserManager m = new UserManager(app);
        m.save("1", "http://a/1.png", "one", "d", "1", "13800000001");
        m.save("2", "http://a/2.png", "two", "d", "0", "13800000002");
        m.save("1", "http://a/new.png", "uno", "d", "1", "13800000001");
        User u = m.queryByMobile("13800000001");
        assertEquals("uno", u.getUsername());
        assertEquals("1", u.getUserId());
        // Saving mobile 13800000001 again updated its row rather than adding one.
        assertEquals(1, m.countByMobile("13800000001"));
        assertEquals("http://a/new.png", m.getAvatarByMobile("13800000001"));
        assertEquals("http://a/2.png", m.getAvatarByMobile("13800000002"));
        // An unknown mobile gives an empty avatar string, while queryByMobile gives null.
        assertEquals("", m.getAvatarByMobile("13800000009"));
        assertNull(m.queryByMobile("13800000009"));
    }

    @Test
    public void draftsAreKeyedByTimeAndListedByAccountAsWritten() {
        PushCacheManager m = new PushCacheManager(app);
        m.save("13800000001", "a", "<p>a</p>", "1", "本地", 1000L);
        m.save("13800000002", "b", "<p>b</p>", "2", "新闻", 2000L);
        m.save("13800000001", "c", "<p>c</p>", "3", "美食", 3000L);
        m.save("13800000001", "a2", "<p>a2</p>", "2", "新闻", 1000L); // same time: the draft is rewritten
        List<String> titles = new ArrayList<>();
        for (PushCache p : m.queryByAccount("13800000001")) titles.add(p.getTitle());
        // The rewritten draft keeps its place, so the order is a2, c; the other account's b is not
        // listed.
        assertEquals(Arrays.asList("a2", "c"), titles);
        PushCache a = m.queryFirstByTime(1000L);
        assertEquals("<p>a2</p>", a.getContent());
        assertEquals("新闻", a.getClassifyName());
        m.delete(1000L);
        m.delete(3000L);
        // With both of account 1's drafts deleted its list is null, while account 2's draft
        // remains.
        assertNull(m.queryByAccount("13800000001"));
        assertEquals(1, m.countByTime(2000L));
        assertNull(m.queryFirstByTime(1000L));
    }

    @Test
    public void prefsKeepLoginAcrossStartsAndLogoutDropsOnlyPasswordAndFlag() throws Exception {
        UserPrefs p = UserPrefs.getInstance();
        p.setUserPhone("13800000001");
        p.setUserLogonPass("123456");
        p.setLogin(true);
        p.setUserLocationId("110000");
        p.setUserLocationAddress("北京");
        p.setUpdateDown(true);
        // The phone is written to the bendishuoInfo preference file under the key USER_PHONE.
        assertEquals("13800000001", app.getSharedPreferences("bendishuoInfo", Context.MODE_PRIVATE).getString("USER_PHONE", null));
        // Clearing the singleton field makes initialize read the preference file anew.
        resetStatic(UserPrefs.class, "instance");
        UserPrefs.initialize(app);
        p = UserPrefs.getInstance();
        assertEquals("123456", p.getUserLogonPass());
        assertEquals(true, p.isLogin());
        p.logout();
        assertNull(p.getUserLogonPass());
        assertEquals(false, p.isLogin());
        // Logout keeps the phone, the location and the update flag.
        assertEquals(Arrays.asList("13800000001", "110000", "北京", true),
                Arrays.asList(p.getUserPhone(), p.getUserLocationId(), p.getUserLocationAddress(), p.isUpdateDown()));
    }
}
