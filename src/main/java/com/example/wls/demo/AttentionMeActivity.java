/*
 * Lists, page by page, the notices of type "3" about users who followed the current user. Tapping
 * a row lowers the unread count and opens that user's profile. The clear button collects the ids
 * of all loaded rows and asks for confirmation before AttentionMeDeleteListener acts. When the
 * screen closes, it may return result code 10 with a "type" extra, 2 after rows were read or 3
 * after a clear, so the caller can update its counts.
 */
package com.example.wls.demo;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import base.BaseActivity;

import bean.MyAttentionBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;

import app.adapter.MyAttentionAdapter;
import app.config.ApiUrls;
import httputils.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class AttentionMeActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener {

    PullToRefreshListView listView;

    MyAttentionAdapter meAdapter;

    List<MyAttentionBean> list;

    /**
     * Page currently requested: 1 on a pull-down refresh, one more on each pull-up.
     */
    int pageIndex = 1;

    /**
     * Ids of every loaded row, rebuilt each time the clear button is tapped.
     */
    List<Integer> deleteList;

    private TextView titleView;

    private TextView rightView;

    /**
     * Unread count from the intent; it goes down by one for each unread row tapped, never below
     * zero, and the back button returns it.
     */
    private int unread_follow;

    /**
     * When true, the hardware back key returns type 3.
     */
    boolean isClear = false;

    /**
     * Set by any row tap; only then does the title back button return a result.
     */
    private boolean read = false;

    /**
     * 删除公告
     */
    final void delectInformation(List<Integer> deleteList) {
        HttpParams params = new HttpParams();
        // String.valueOf on a list gives text such as "[12, 34]"; removing the brackets sends "12,
        // 34", with a space after each comma.
        params.put("ids", String.valueOf(deleteList).replace("[", "").replace("]", ""));
        HttpRequester q = new HttpRequester(ApiUrls.delNoticeUrl);
        q.get(
                params,
                new AttentionMeClearCallback<>(this,this,String.class),
                false
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A clear sets result 10 with type 3 and finishes, and the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && isClear) {
            Intent intent = new Intent();
            intent.putExtra("type", 3);
            this.setResult(10, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getMyNotice(int page) {
        HttpParams params = new HttpParams();

        // Asks the notice list for type "3" and the given page; AttentionMeListCallback handles
        // the reply.
        params.put("new_type", "3");
        params.put("page", String.valueOf(page));
        HttpRequester q = new HttpRequester(ApiUrls.myNoticeUrl);
        q.get(
                params,
                new AttentionMeListCallback<>(this, this, new AttentionMeListToken(this).getType()),
                false
        );

    }

    public void btnClick(View convertView) {
        switch (convertView.getId()) {
            case R.id.bt_left_back:
                // Only the title back button returns type 2 with the unread count, and only after
                // a row was tapped; the hardware back key does not do this.
                if (read) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 2);
                    intent.putExtra("unread_follow", unread_follow);
                    this.setResult(10, intent);
                }
                finish();
                break;
            case R.id.bt_right_to:
                deleteList.clear();
                for (int i = 0; i < list.size(); i++) {
                    deleteList.add(Integer.valueOf(list.get(i).getId()));
                }
                // An empty list opens no dialog, so there is nothing to confirm.
                if (deleteList.size() > 0) {
                    new AlertDialog.Builder(AttentionMeActivity.this).setTitle("确定清空数据?").setPositiveButton("是",
                            new AttentionMeDeleteListener(this)).setNegativeButton("否", new AttentionMeDismissListener(this)).show();
                }
                break;
        }
    }

    @Override
    protected int getViewResid() {
        return R.layout.activity_list_my;
    }

    @Override
    public void init() {
        list = new ArrayList<MyAttentionBean>();
        deleteList = new ArrayList<Integer>();
        titleView = (TextView) findViewById(R.id.title_view);

        titleView.setText(getString(R.string.attention_me));
        rightView = (TextView) findViewById(R.id.bt_right_tv);
        rightView.setText(getString(R.string.clear));

        rightView.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.title_color));
        Intent intent = getIntent();
        unread_follow = intent.getIntExtra("unread_follow", 0);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        // BOTH turns on pull-down to reload page 1 and pull-up to load the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        meAdapter = new MyAttentionAdapter(list);
        listView.setAdapter(meAdapter);
        listView.setOnItemClickListener(this);
        // init fetches the first page itself instead of leaving it to DownLoadData.
        getMyNotice(pageIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        read = true;
        int unread_follow = this.unread_follow;
        // The list view counts its header row as position 0, so position - 1 indexes list. Tapping
        // an unread row ("0") lowers the count: for example, 2 becomes 1, while 0 stays 0.
        if (list.get(position - 1).getIs_read().equals("0")) {
            if (unread_follow > 0) {
                this.unread_follow--;
            } else this.unread_follow = 0;
        }
        meAdapter.notifyDataSetChanged();
        startActivity(new Intent(this, OtherPeopleActivity.class).putExtra("id", "" + list.get(position - 1).getUser_id()));
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (refreshView.isHeaderShown()) {
            pageIndex = 1;
            getMyNotice(pageIndex);
        } else if (refreshView.isFooterShown()) {
            pageIndex++;
            getMyNotice(pageIndex);
        }
    }
}
