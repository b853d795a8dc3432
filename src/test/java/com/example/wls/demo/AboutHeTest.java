/*
 * Checks that the two counts on another user's page open AboutHeActivity on the matching tab.
 * After the fans count loads, tapping the following count opens the pager on tab 0. Tapping the
 * fans count opens it on tab 1, where the fans fragment must be resumed while the following
 * fragment still exists at position 0.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import fragment.OtherAttentionFragment;
import fragment.OtherFansFragment;

import java.util.Arrays;

import org.junit.Test;

public class AboutHeTest extends BackendTestBase {

    @Test
    public void countsOpenTheTwoTabsOnTheTappedOne() throws Exception {
        OtherPeopleActivity page = start(OtherPeopleActivity.class, new Intent().putExtra("id", "1"));
        TextView fans = (TextView) page.findViewById(R.id.fansNum);
        // The count is filled after a request, so the test waits for non-empty text before
        // checking it.
        waitUntil(() -> fans.getText().length() > 0);
        assertEquals("粉丝 2", fans.getText().toString());
        page.findViewById(R.id.text_attention).performClick();
        // The click only records the intent, and this starts that recorded intent.
        // getNextStartedActivity removes it, so the later call returns the second click's intent.
        AboutHeActivity follows = start(AboutHeActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals(Arrays.asList("TA的关注和粉丝", "关注", "粉丝"), texts(follows.getWindow().getDecorView()));
        assertEquals(0, ((ViewPager) follows.findViewById(R.id.viewpager)).getCurrentItem());

        page.findViewById(R.id.text_fans).performClick();
        AboutHeActivity fansPage = start(AboutHeActivity.class, shadowOf(page).getNextStartedActivity());
        ViewPager pager = (ViewPager) fansPage.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof OtherAttentionFragment);
        assertTrue(((OtherFansFragment) pager.getAdapter().instantiateItem(pager, 1)).isResumed());
    }
}
