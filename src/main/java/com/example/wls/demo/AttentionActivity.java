/*
 * Shows the users that the current user follows ("我的关注"), loaded from myFollowUrl into
 * AttentionAdapter. Tapping a row opens that user's profile; tapping the follow button asks for
 * confirmation through a dialog whose "是" is handled by AttentionDeleteListener. A pull-down
 * refresh runs DownLoadData again, which reloads the list.
 */
package com.example.wls.demo;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import bean.AttentionBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;

import app.adapter.AttentionAdapter;
import app.adapter.OnFansActionListener;
import app.config.ApiUrls;
import httputils.request.HttpRequester;

import java.util.List;

public class AttentionActivity extends BaseActivity implements OnFansActionListener, PullToRefreshBase.OnRefreshListener {
    AttentionAdapter adapter;

    public TextView titleView;

    PullToRefreshListView listView;

    List<AttentionBean> list;

    /**
     * Index of the row whose follow button was tapped last; -1 until onAttentionClick sets it.
     */
    int position = -1;

    @Override
    protected void DownLoadData() {
        // Also run on each pull-down, so the title is set again and the adapter listener is
        // registered again.
        titleView.setText("我的关注");
        loadAttentionList();
        adapter.setListener(this);
    }


    /**
     * 取消关注
     */
    void followUser(String user_id) {
        // Uses the same follow endpoint as following; AttentionDeleteCallback handles the reply.
        HttpParams params = new HttpParams();
        params.put("follow_id", user_id);
        HttpRequester request = new HttpRequester(ApiUrls.followUrl);
        request.post(
                params,
                new AttentionDeleteCallback(this, String.class),
                false
        );
    }


    public void loadAttentionList() {
        String url = ApiUrls.myFollowUrl;
        HttpRequester request = new HttpRequester(url);
        // Sends no parameters; AttentionListCallback handles the reply, parsed to the type from
        // AttentionListToken.
        request.get(
                new HttpParams(),
                new AttentionListCallback<>(this, new AttentionListToken(this).getType()),
                false
        );
    }

    @Override
    public void onFansClick(int position) {
        // The request code is 103, but onActivityResult checks the result code, so the list
        // reloads only if the profile screen returns 103.
        startActivityForResult(new Intent(this, OtherPeopleActivity.class).putExtra("id", list.get(position).getUser_id()), 103);
    }

    @Override
    public void onAttentionClick(int position, TextView view) {
        this.position = position;
        // Stores the row index, then asks "确定取消关注?"; "是" passes the same index to
        // AttentionDeleteListener, and "否" goes to AttentionCancelListener.
        new AlertDialog.Builder(this).setTitle("确定取消关注?").setPositiveButton("是",
                new AttentionDeleteListener(this, position)).setNegativeButton("否", new AttentionCancelListener(this)).show();
    }

    public void btnClick(View convertView) {
        // Every button routed here closes the screen.
        finish();
    }

    @Override
    protected int getViewResid() {
        return R.layout.activity_attention_layout;
    }

    @Override
    protected void init() {
        listView = (PullToRefreshListView) findViewById(R.id.attention_list);
        listView.setOnRefreshListener(this);
        adapter = new AttentionAdapter(this);
        listView.setAdapter(adapter);
        titleView = (TextView) findViewById(R.id.title_view);
        // This screen has no right-hand title button.
        findViewById(R.id.bt_right_to).setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 103) {
            loadAttentionList();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (refreshView.isHeaderShown()) {
            this.DownLoadData();
        }
    }
}
