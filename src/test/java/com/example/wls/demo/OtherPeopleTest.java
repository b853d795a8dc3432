package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import server.Backend;

@Config(shadows = ShadowDrawableInflater.class)
public class OtherPeopleTest extends BackendTestBase {

    /** Drags the list up past its end, as a user pulls up for the next page. */
    static void pullUp(PullToRefreshListView v) {
        ListView list = v.getRefreshableView();
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("DBG "+v.getWidth()+"x"+v.getHeight()+" list "+list.getHeight()+" cnt "+list.getCount()+" down "+list.canScrollVertically(1)+" up "+list.canScrollVertically(-1)+" first "+list.getFirstVisiblePosition()+" last "+list.getLastVisiblePosition());
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
    }

    @Test
    public void pageShowsProfileAndPostsPagesFollowsAndOpensCounts() throws Exception {
        loginAs("13800000001");
        for (int i = 0; i < 9; i++) {   // user 3 gets 11 posts: two pages
            Backend.Post p = new Backend.Post();
            p.id = "9" + i; p.user = "3"; p.title = "post " + i; p.content = ""; p.area = "110000"; p.time = i;
            backend.posts.put(p.id, p);
        }
        OtherPeopleActivity a = start(OtherPeopleActivity.class, new Intent().putExtra("id", "3"));
        TextView nick = (TextView) a.findViewById(R.id.nickname);
        waitUntil(() -> nick.getText().length() > 0);
        assertEquals("王芳", nick.getText().toString());
        assertEquals("关注 1", ((TextView) a.findViewById(R.id.attentionNum)).getText().toString());
        assertEquals("粉丝 0", ((TextView) a.findViewById(R.id.fansNum)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.line_show).getVisibility());
        assertEquals(10, a.list.size());

        pullUp(a.mListView);
        waitUntil(() -> a.list.size() == 11);
        assertEquals(2, a.page);

        ListView list = a.mListView.getRefreshableView();
        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(a.list.get(0).getId(), detail.getStringExtra("id"));

        a.findViewById(R.id.btn_attention).performClick();
        waitUntil(() -> a.findViewById(R.id.line_show).getVisibility() == View.GONE);
        assertTrue(backend.follows.contains("1>3"));

        a.findViewById(R.id.text_fans).performClick();
        Intent about = shadowOf(a).getNextStartedActivity();
        assertEquals(AboutHeActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(1, about.getIntExtra("current", -1));
    }
}
