/*
 * Shows another user's profile with their posts, loaded page by page. DownLoadData reads the user
 * id from the Intent and requests userHomeUrl with that id and the current page; pull-to-refresh
 * either restarts at page 1 or asks for the next page. Following and reporting need a logged-in
 * user; without one a LogonDialog is opened with this activity as listener, and onSuccess reloads
 * the page. Tapping a row opens the article or picture detail screen by the row's type. init must
 * run before DownLoadData, which uses the avatar view set up there.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.OtherPersonAdapter;

import base.BaseActivity;

import bean.OtherPersonBeen;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.okhttputils.model.HttpParams;

import app.config.ApiUrls;
import app.config.UserPrefs;

import httputils.request.HttpRequester;

import java.util.ArrayList;
import java.util.List;

public class OtherPeopleActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener, LogonSuccessListener {

    /**
     * Id of the profile on screen, taken from the id extra and sent with both the home request and
     * the follow request.
     */
    private String id;
    TextView mTextViewAttention;
    TextView mTextViewFans;
    ImageView mImageHeade;
    TextView nickName;
    TextView signname;
    /**
     * Rows shown by the adapter; onItemClick indexes it with the header offset.
     */
    List<OtherPersonBeen.Object> list;
    PullToRefreshListView mListView;
    OtherPersonAdapter adapter;
    LinearLayout linshow;
    private static final String TAG = "print";

    private LinearLayout linAttention, linReport;
    /**
     * Page number sent with each home request, starting at 1.
     */
    int page = 1;
    private Drawable attentionDrawable, reportDrawable;
    private Button mButtonAt, mButtonRe;
    String userId;

    @Override
    protected void DownLoadData() {
        // The id is read again on every call, including the reload from onSuccess, so a reload
        // asks for the same user.
        id=getIntent().getStringExtra("id");
        getOtherHome();
        mImageHeade.setImageResource(R.drawable.head_icon);
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_left_back:
                finish();
                break;
            case R.id.btn_attention:
                // When logged in, follows at once; otherwise only the login dialog opens, and its
                // success reloads the page instead of following.
                if (UserPrefs.getInstance().isLogin()) {
                    Follow();
                } else {
                    new LogonDialog(this, R.style.Dialog_Fullscreen).setListener(this);
                }
                break;
            case R.id.btn_report:
                if (UserPrefs.getInstance().isLogin()) {
                    // Restyles the pair so the attention button turns white with accent text and
                    // icon and the report row takes the accent background, then opens
                    // ReportActivity with userId.
                    attentionDrawable = getResources().getDrawable(R.drawable.blue_add_attention);
                    attentionDrawable.setBounds(0, 0, attentionDrawable.getMinimumWidth(), attentionDrawable.getMinimumHeight());
                    reportDrawable = getResources().getDrawable(R.drawable.report_after);
                    reportDrawable.setBounds(0, 0, reportDrawable.getMinimumWidth(), reportDrawable.getMinimumHeight());
                    mButtonAt.setCompoundDrawables(attentionDrawable, null, null, null);
                    mButtonAt.setTextColor(Color.parseColor("#43CCD2"));
                    mButtonRe.setTextColor(Color.WHITE);
                    mButtonRe.setCompoundDrawables(reportDrawable, null, null, null);
                    linAttention.setBackgroundColor(Color.WHITE);
                    linReport.setBackgroundColor(Color.parseColor("#43CCD2"));
                    startActivity(new Intent(this, ReportActivity.class).putExtra("userId", userId));
                } else {
                    new LogonDialog(this, R.style.Dialog_Fullscreen).setListener(this);
                }

                break;
            case R.id.text_attention:
                // current 0 opens the attention tab, 1 in the next case opens the fans tab.
                Intent intent = new Intent(this, AboutHeActivity.class);
                intent.putExtra("current",0);
                startActivity(intent);
                break;
            case R.id.text_fans:
                // intent is declared in the case above; switch cases share one scope, so it is
                // reassigned here.
                intent = new Intent(this, AboutHeActivity.class);
                intent.putExtra("current",1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * After the login dialog: reloads the page as seen by the user now logged in.
     */
    @Override
    public void onSuccess() {
        // Calls DownLoadData with page unchanged, so after a footer pull the reload repeats the
        // last page fetched, not page 1.
        DownLoadData();
    }

    /**
     * Posts follow_id set to the viewed user's id; the reply goes to AttentionCallback with String
     * as the expected type.
     */
    private void Follow() {
        HttpRequester followRequester = new HttpRequester(ApiUrls.followUrl);
        HttpParams params = new HttpParams();
        params.put("follow_id", id);
        followRequester.post(params, new AttentionCallback(this, this, String.class), false);
    }

    @Override
    protected int getViewResid() {
        return R.layout.activity_other_people_layout;
    }

    @Override
    protected void init() {
        // Lets the layout draw behind the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        list = new ArrayList<>();
        // lin_show and line_show are different views: the first is shown, the second hidden just
        // below.
        findViewById(R.id.lin_show).setVisibility(View.VISIBLE);
        mButtonAt = (Button) findViewById(R.id.btn_attention);
        mButtonRe = (Button) findViewById(R.id.btn_report);
        mTextViewAttention = (TextView) findViewById(R.id.attentionNum);
        mTextViewFans = (TextView) findViewById(R.id.fansNum);
        mImageHeade = (ImageView) findViewById(R.id.image_head);
        mListView = (PullToRefreshListView) findViewById(R.id.list_other);
        nickName = (TextView) findViewById(R.id.nickname);
        signname = (TextView) findViewById(R.id.signname);
        mListView = (PullToRefreshListView) findViewById(R.id.list_other);
        linshow = (LinearLayout) findViewById(R.id.line_show);
        linshow.setVisibility(View.GONE);

        linAttention = (LinearLayout) findViewById(R.id.line_attention);
        linReport = (LinearLayout) findViewById(R.id.line_report);

        ((ImageView) findViewById(R.id.bt_left_img)).setImageResource(R.drawable.back_icon);
        ((ImageView) findViewById(R.id.bt_right_img)).setImageResource(R.drawable.share);
        // The adapter wraps the same list instance, so rows added to list are the ones it shows.
        adapter = new OtherPersonAdapter(this, list);
        findViewById(R.id.bt_right_to).setVisibility(View.GONE);
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(this);
        // BOTH enables the header and the footer pull, the two branches in onRefresh.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Each call sends the current id and page; with page 3 the request carries id and page 3.
     */
    private void getOtherHome() {
        HttpRequester userProfileRequester = new HttpRequester(ApiUrls.userHomeUrl);
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("page", String.valueOf(page));
        userProfileRequester.get(params, new OtherPeopleCallback<OtherPersonBeen>(this, OtherPersonBeen.class), false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The pull-to-refresh header takes the first row, so items start at position 1
        if (list.get(position - 1).getType() == 0) {
            // Type 0 opens the article screen; any other type opens the picture screen, both with
            // the same five extras.
            startActivity(new Intent(this, ArticalDetailActivity.class).putExtra("id", list.get(position - 1).getId())
                    .putExtra("type", list.get(position - 1).getType())
                    .putExtra("avatal_url", list.get(position - 1).getAvatar_url())
                    .putExtra("username", list.get(position - 1).getUsername())
                    .putExtra("count_comment", list.get(position - 1).getCount_comment()));
        } else {
            startActivity(new Intent(this, PictureDetailActivity.class).putExtra("id", list.get(position - 1).getId())
                    .putExtra("type", list.get(position - 1).getType())
                    .putExtra("avatal_url", list.get(position - 1).getAvatar_url())
                    .putExtra("username", list.get(position - 1).getUsername())
                    .putExtra("count_comment", list.get(position - 1).getCount_comment()));
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Example: starting at page 1, two footer pulls request pages 2 and 3; a header pull then
        // requests page 1 again.
        if (refreshView.isHeaderShown()) {
            page = 1;
            getOtherHome();
        } else if (refreshView.isFooterShown()) {
            page++;
            getOtherHome();
        }
    }

}
