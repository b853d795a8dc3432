/*
 * Shows the user's system notices in a pull-to-refresh list and lets the user clear all of them.
 * init builds the list and requests page 1. Pulling down reloads page 1 and pulling up requests
 * the next page, each through loadPage with new_type 4. The clear button copies every shown notice
 * id into selectedIds, and after confirmation those ids go to deleteNotices. The back button
 * returns result code 10 with type 4; the back key does the same only when resultPending is set.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.adapter.SystemMessageAdapter;
import app.config.ApiUrls;

import base.BaseActivity;

import bean.SystemMeBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;

import httputils.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class SystemMeActivity extends BaseActivity implements OnRefreshListener {
    /**
     * Current page, starting at 1. onRefresh resets it to 1 or raises it by one before each
     * request.
     */
    int pageIndex = 1;
    PullToRefreshListView listView;
    SystemMessageAdapter adapter;
    List<SystemMeBean> notices;
    /**
     * Reused buffer of ids for the clear request, emptied and refilled on each clear tap.
     */
    List<Integer> selectedIds;
    boolean resultPending = false;

    private TextView clearText;
    private TextView titleView;
    private boolean dataLoaded = false;

    @Override
    protected int getViewResid() {
        return R.layout.activity_list_my;
    }

    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left_back:
                Intent intent = new Intent();
                intent.putExtra("type", 4);
                setResult(10, intent);
                finish();
                break;
            case R.id.bt_right_to:
                selectedIds.clear();
                for (int i = 0; i < notices.size(); i++) {
                    selectedIds.add(notices.get(i).getId());
                }
                // With no notices there is nothing to clear, so no confirmation dialog appears.
                if (selectedIds.size() > 0) {
                    new android.app.AlertDialog.Builder(this)
                            .setTitle("确定清空数据?")
                            .setPositiveButton("是",new SystemMeConfirmListener(this))
                            .setNegativeButton("否",new SystemMeDismissListener(this)).show();
                }
            default:
                break;
        }
    }

    @Override
    public void init() {
        notices = new ArrayList<>();
        selectedIds = new ArrayList<>();

        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(getString(R.string.notice_me));

        clearText = (TextView) findViewById(R.id.bt_right_tv);
        clearText.setText(getString(R.string.clear));
        clearText.setTextColor(android.support.v4.content.ContextCompat.getColor(AppContext.getInstance(), R.color.title_color));
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        adapter = new SystemMessageAdapter(notices);
        listView.setAdapter(adapter);
        loadPage(1);
        listView.setOnRefreshListener(this);
        listView.setMode(Mode.BOTH);
    }


    private void loadPage(int pageIndex) {
        HttpParams params = new HttpParams();
        params.put("new_type", "4");
        params.put("page", String.valueOf(pageIndex));
        HttpRequester httpRequester = new HttpRequester(ApiUrls.myNoticeUrl);
        // The type token gives the callback the full type List<SystemMeBean> to parse each page
        // into.
        httpRequester.get(params, new SystemMeListCallback<>(this, this, new SystemMeListToken(this).getType()), false);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a pending result, the key is left to the default handling and no result is set
        // here.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && resultPending) {
            Intent intent = new Intent();
            intent.putExtra("type", 4);
            setResult(10, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Mode.BOTH enables both pull directions, and isHeaderShown tells a pull-down refresh from
        // a pull-up load-more.
        if (refreshView.isHeaderShown()) {
            pageIndex = 1;
            loadPage(pageIndex);
        } else {
            pageIndex++;
            loadPage(pageIndex);
        }
    }

    void deleteNotices(List<Integer> ids) {
        HttpParams params = new HttpParams();
        // String.valueOf on a list gives "[3, 7, 9]". Removing the brackets sends "3, 7, 9", so
        // the ids go out separated by a comma and a space.
        params.put("ids", String.valueOf(ids).replace("[", "").replace("]", ""));
        HttpRequester httpRequester = new HttpRequester(ApiUrls.delNoticeUrl);
        httpRequester.get(params, new ClearSystemMeCallback<String>(this, this, String.class), false);
    }
}
