/*
 * Lists the user's own published items one page at a time, with pull-to-refresh at both ends. A
 * tap opens the article or picture detail screen for that item, depending on its type. The push
 * button opens a publish type dialog, or a login dialog when not logged in. The chosen publish
 * screen is started with request code 103, and when it returns 103 the list is reloaded and that
 * result is passed on to this activity's own caller.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.DynamicListAdapter;
import app.config.ApiUrls;
import app.config.UserPrefs;

import base.BaseActivity;

import bean.DynamicBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;

import dialog.PushTypeDialog;
import dialog.PushTypeListener;

import httputils.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class PublishActivity extends BaseActivity implements AdapterView.OnItemClickListener, PushTypeListener, PullToRefreshBase.OnRefreshListener, LogonSuccessListener {
    private TextView titleView;
    PullToRefreshListView pullListView;
    List<DynamicBean> dynamics;
    DynamicListAdapter adapter;
    private ImageView pushButton;
    /**
     * Current page starting at 1; loadPage always sends this field, not its argument.
     */
    int page = 1;

    @Override
    protected int getViewResid() {
        return R.layout.activity_dynamic_layout;
    }

    @Override
    protected void init() {
        dynamics = new ArrayList<>();
        pullListView = (PullToRefreshListView) findViewById(R.id.list_mypublish);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(R.string.dynamic);
        pushButton = (ImageView) findViewById(R.id.push_img_btn);
        // Brings the floating push button in front of the list so the list does not cover it.
        pushButton.bringToFront();
        findViewById(R.id.bt_right_to).setVisibility(View.GONE);
        adapter = new DynamicListAdapter(PublishActivity.this, dynamics);
        pullListView.setAdapter(adapter);
        pullListView.setOnItemClickListener(this);
        pullListView.setOnRefreshListener(this);
        // BOTH lets onRefresh handle both a top pull and a bottom pull.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void DownLoadData() {
        loadPage(page);
    }

    /**
     * 读取第几页数据
     *
     * @param page
     */
    private void loadPage(int page) {
        HttpParams params = new HttpParams();
        // Uses the field this.page and not the parameter, so callers keep the field up to date
        // before calling.
        params.put("page", String.valueOf(this.page));
        Log.e("page", params.toString());
        // DynamicListToken supplies the generic list type that PublishListCallback parses the
        // response into.
        new HttpRequester(ApiUrls.myTrendsUrl).get(params, new PublishListCallback<>(this,
                new DynamicListToken(this).getType()), false);
    }



    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_left_back:
                finish();
                break;
            case R.id.push_img_btn:
                if (UserPrefs.getInstance().isLogin()) {
                    new PushTypeDialog(this, R.style.no_frame_dialog).setListener(this);
                } else {
                    new LogonDialog(this, R.style.Dialog_Fullscreen).setListener(this);
                }
                break;
        }
    }

    @Override
    public void onSuccess() {
        // After a login, reloads the page the field currently points to.
        DownLoadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 comes back from the publish screens; the same code is set as this activity's result
        // and the current page is reloaded.
        if (resultCode == 103) {
            setResult(103, getIntent());
            loadPage(page);
        }
    }

    /**
     * 0代表文章 1代表图集
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is offset by one because the pull-to-refresh list counts its header row, so
        // position 1 maps to dynamics.get(0); types other than 0 and 1 open nothing.
        if (dynamics.get(position - 1).getType() == 0) {
            Log.d("print", "onItemClick: " + dynamics.toString());
            startActivity(new Intent(PublishActivity.this, ArticalDetailActivity.class)
                    .putExtra("id", "" + dynamics.get(position - 1).getId())
                    .putExtra("avatal_url", dynamics.get(position - 1).getAvatar_url())
                    .putExtra("type", dynamics.get(position - 1).getType())
                    .putExtra("username", dynamics.get(position - 1).getUsername())
                    .putExtra("count_comment", dynamics.get(position - 1).getCount_comment()));
        } else if (dynamics.get(position - 1).getType() == 1) {
            // PictureDetailActivity reads "id", "avatal_url" and "count_comment" from these
            // extras; no "user_id" is passed, so it reads null there.
            startActivity(new Intent(PublishActivity.this, PictureDetailActivity.class)
                    .putExtra("id", "" + dynamics.get(position - 1).getId())
                    .putExtra("avatal_url", dynamics.get(position - 1).getAvatar_url())
                    .putExtra("type", dynamics.get(position - 1).getType())
                    .putExtra("username", dynamics.get(position - 1).getUsername())
                    .putExtra("count_comment", dynamics.get(position - 1).getCount_comment()));
        }
    }


    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Top pull starts again at page 1; any other pull asks for the next page, e.g. from 2 to
        // 3.
        if (refreshView.isHeaderShown()) {
            page = 1;
            loadPage(1);
        } else {
            page += 1;
            loadPage(page);
        }
    }

    /**
     * 选择发布类型
     */
    @Override
    public void onPushTypeSelected(int type) {
        // Type 1 opens the article editor and any other type opens the picture editor, both with
        // request code 103.
        if (type == 1) {
            startActivityForResult(new Intent(this, PushArticleActivity.class), 103);
        } else {
            startActivityForResult(new Intent(this, PushPicturesActivity.class), 103);
        }
    }

}
