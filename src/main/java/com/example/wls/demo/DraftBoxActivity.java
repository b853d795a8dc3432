/*
 * Lists the current account's saved article drafts from the local PushCache store and lets the
 * user delete or reopen one. init queries the drafts by the stored user phone and shows the empty
 * layout when the result is null or empty. onDelete and onModify record the chosen row in
 * selectedPosition. onModify opens PushArticleActivity with the draft's current_time key, and
 * onActivityResult uses that same position to remove a published draft from the store, the list
 * and the adapter.
 */
package com.example.wls.demo;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.DraftBoxAdapter;
import app.adapter.DraftItemListener;
import app.config.UserPrefs;
import base.BaseActivity;

import database.PushCache;
import database.PushCacheManager;

import java.util.ArrayList;
import java.util.List;

public class DraftBoxActivity extends BaseActivity implements DraftItemListener{

    private ListView listView;
    PushCacheManager draftManager;
    List<PushCache> drafts;
    DraftBoxAdapter adapter;
    private LinearLayout emptyLayout;
    /**
     * Index of the row last passed to onDelete or onModify; onActivityResult reads it as the row
     * to remove.
     */
    private int selectedPosition = -1;

    public void btnClick(View view) {
        switch (view.getId()){
            case R.id.bt_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getViewResid() {
        return R.layout.activity_draft_box;
    }

    @Override
    protected void init() {
        super.init();
        draftManager = new PushCacheManager(this);
        drafts = new ArrayList<>();
        // The query result replaces the list and may be null, which the visibility check below
        // handles.
        drafts = draftManager.queryByAccount(UserPrefs.getInstance().getUserPhone());
        listView = (ListView)findViewById(R.id.draft_listview);
        adapter = new DraftBoxAdapter(drafts);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Registers this activity for the adapter's delete and modify callbacks.
        adapter.setListener(this);
        TextView titleView = (TextView)findViewById(R.id.title_view);
        titleView.setText(getString(R.string.draft));
        findViewById(R.id.bt_right_to).setVisibility(View.GONE);
        emptyLayout = (LinearLayout) findViewById(R.id.content_null);
        if (drafts == null) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else if (drafts.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDelete(int position) {
        selectedPosition = position;
        // The dialog names the draft by its title. The delete listener receives the position
        // itself, while the dismiss listener receives only the activity.
        new AlertDialog.Builder(this).setTitle("您确定删除 \u300A" + drafts.get(position).getTitle() + "\u300B 这条文章？")
                .setPositiveButton("是", new DraftBoxDeleteListener(this, position))
                .setNegativeButton("否", new DraftBoxDismissListener(this))
                .show();
    }

    @Override
    public void onModify(int position) {
        selectedPosition = position;
        // The draft is identified by its current time value. Request code 12 is sent, and
        // onActivityResult checks for result code 12.
        startActivityForResult(new Intent(this, PushArticleActivity.class).putExtra("current_time", drafts.get(position).getCurrentTime()), 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on the result code, not the request code, and data must be non-null
        // whenever the result code is 12.
        if (resultCode == 12) {
            // the edited draft was published, so drop it from the box
            if (data.getBooleanExtra("isPush", false)) {
                // The store row is deleted by its current time before the list entry is removed,
                // because removal shifts the positions of later entries.
                draftManager.delete(drafts.get(selectedPosition).getCurrentTime());
                drafts.remove(selectedPosition);
                // For example, with drafts at 0, 1 and 2 and selectedPosition 1, two entries
                // remain and stay visible; when the last draft is removed, the empty layout shows.
                adapter.setDrafts(drafts);
                if (drafts == null) {
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else if (drafts.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
