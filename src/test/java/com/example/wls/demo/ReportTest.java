/*
 * Drives the report screen by clicks against the test backend, and checks the latest toast and
 * backend.reports. The first test opens the screen from another user's page and sends with nothing
 * ticked, which only shows a toast and stores nothing. It then ticks two reasons and checks the
 * stored report. The second test checks that a failed send shows a toast and leaves the screen
 * open.
 */
package com.example.wls.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ReportTest extends BackendTestBase {

    @Test
    public void reportRefusesNoReasonThenSendsTheCheckedOnesAndCloses() throws Exception {
        loginAs("13800000001");
        OtherPeopleActivity page = start(OtherPeopleActivity.class, new Intent().putExtra("id", "3"));
        // The page loads its user asynchronously, so the report button is clicked only after
        // userId has been set.
        waitUntil(() -> page.userId != null);
        page.findViewById(R.id.btn_report).performClick();
        ReportActivity r = start(ReportActivity.class, shadowOf(page).getNextStartedActivity());

        r.findViewById(R.id.bt_right_to).performClick();
        assertEquals("请选择举报内容", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.reports.isEmpty());

        r.findViewById(R.id.report_item2).performClick();
        r.findViewById(R.id.report_item5).performClick();
        r.findViewById(R.id.bt_right_to).performClick();
        waitUntil(r::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = backend.reports.get(0);
        assertEquals("3", sent.get("id"));
        assertEquals("1", sent.get("from"));
        // Ticked reasons are sent as their texts joined by "|", in click order: item2, then item5.
        assertEquals(r.getString(R.string.txt_report2) + "|" + r.getString(R.string.txt_report5), sent.get("content"));
    }

    @Test
    public void failedReportSaysSoAndStaysOpen() throws Exception {
        loginAs("13800000001");
        ReportActivity r = start(ReportActivity.class, new Intent().putExtra("userId", "99"));
        r.findViewById(R.id.report_item1).performClick();
        r.findViewById(R.id.bt_right_to).performClick();
        waitUntil(() -> "举报失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(r.isFinishing());
        assertTrue(backend.reports.isEmpty());
    }
}
