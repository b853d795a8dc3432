/*
 * Shows one article and its comments: it loads the article detail and a page of comments, and
 * sends follow, collect, comment and praise requests. Each reply goes to its own callback object,
 * which is given this activity. The fields page and sort are shared state: discussList reads them
 * when it is called, and the sort toggle, pull-to-refresh and comment-detail results change them
 * before calling it. Follow and praise need a login; otherwise they open a LogonDialog, and its
 * onSuccess reloads the detail.
 */
package com.example.wls.demo;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import base.BaseActivity;

import bean.ArticalBean;
import bean.CommentListBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okhttputils.model.HttpParams;
import com.umeng.socialize.UMShareAPI;

import app.adapter.CommentListAdapter;
import app.adapter.OnItemListener;
import app.adapter.RecommendAdapter;
import app.config.ApiUrls;
import app.config.UserPrefs;
import database.User;
import database.UserManager;
import dialog.ShareCallback;
import dialog.ShareDialog;
import httputils.request.HttpRequester;
import imagelib.DetailImageLoader;

import java.util.ArrayList;
import java.util.List;

import view.MyListView;

public class ArticalDetailActivity extends BaseActivity implements OnItemListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, ShareCallback, LogonSuccessListener, PullToRefreshBase.OnRefreshListener {
    private static final String TAG = "print";
    /**
     * Used twice: as the request code when opening CommentDetailActivtiy, and as the result code
     * that onActivityResult checks before it reloads the comments.
     */
    public static final int DISCUSS_RESULT = 123;
    private String id;
    private ImageView mImagediscuss;
    private ImageView mImageView;
    TextView mTextname;
    PullToRefreshScrollView scrollView;

    private LinearLayout liner;
    private RadioGroup group;
    private String user_id;
    FrameLayout frame_layout;
    TextView tv_prise;
    private TextView tv_bishi;
    private TextView tv_jubao;
    TextView mTextcount;
    TextView title;

    private MyListView listView_tuijian;
    private MyListView listview_discuss;
    private CheckBox btn_time;
    ImageView detail_collection;
    TextView discuss_num;
    EditText edit_tv;
    WebView webView;
    TextView attention_tv;
    ImageView attention_img;
    LinearLayout btn_attention_detail;
    ArticalBean artica;
    CommentListAdapter discussAdapter;
    List<CommentListBean> commentListBeanList;
    private RecommendAdapter tuiAdapter;

    LinearLayout discuss_Linear;
    /**
     * Comment order sent to the server: "0" when btn_time is unchecked and "1" when it is checked.
     */
    private String sort = "0";

    Handler handler = new Handler();
    /**
     * Requests the article with type "0" and the article id from the intent; ArticleDetailCallback
     * receives the reply, typed as ArticalBean.
     */
    private void getData() {
        HttpParams params = new HttpParams();
        params.put("type", "0");
        params.put("id", id);
        HttpRequester request = new HttpRequester(ApiUrls.articleDetailUrl);
        request.get(
                params,
                new ArticleDetailCallback<ArticalBean>(this,ArticalBean.class),
                false
        );
    }



    /**
     * Comment page number, starting at 1. A pull-down refresh, a sort toggle or a DISCUSS_RESULT result resets it
     * to 1, and a pull-up raises it by one.
     */
    int page = 1;

    /**
     * Sends the current page and sort, so callers must update those fields before calling it;
     * ArticleCommentListCallback handles the page that comes back.
     */
    final void discussList() {
        HttpParams params = new HttpParams();
        params.put("type", "0");

        params.put("id", id);
        params.put("page", String.valueOf(page));
        params.put("sort", sort);
        HttpRequester q = new HttpRequester(ApiUrls.commentListUrl);
        q.get(
                params,
                new ArticleCommentListCallback<>(this, new ArticleCommentListToken(this).getType()),
                false
        );
    }

    private void Follow() {
        // Does nothing until an article with a non-empty user id is loaded, because follow_id is
        // the article author's id.
        if (this.artica != null && !TextUtils.isEmpty(this.artica.getUser_id())) {
            HttpParams params = new HttpParams();
            params.put("follow_id", this.artica.getUser_id());
            new HttpRequester(ApiUrls.followUrl).post(
                    params,
                    new ArticleFollowCallback(this, String.class),
                    false
            );
        }
    }

    private void Collect() {
        // Unlike follow and praise, onClick sends this without checking for a login first.
        HttpParams params = new HttpParams();
        params.put("object_type", "0");
        params.put("object_id", id);
        new HttpRequester(ApiUrls.collectUrl).post(
                params,
                new ArticleCollectCallback(this, this, String.class),
                false
        );
    }

    /**
     * Posts the text as a comment on this article (object_type "0"); ArticleCommentCallback
     * handles the reply.
     */
    final void comment(String content) {
        HttpParams params = new HttpParams();
        params.put("object_type", "0");
        params.put("object_id", id);
        params.put("content", content);
        Log.e("comment", params.toString());
        new HttpRequester(ApiUrls.commentUrl).post(
                params,
                new ArticleCommentCallback(this, this, String.class),
                false
        );
    }

    /**
     * Posts a praise for this article (object_type "0"); the login check is done by the caller,
     * onClick.
     */
    private void prise() {
        HttpParams params = new HttpParams();
        params.put("object_type", "0");
        params.put("object_id", id);
        new HttpRequester(ApiUrls.praiseUrl).post(
                params,
                new ArticlePriseCallback(this, this, String.class),
                false
        );
    }

    /**
     * Wraps an HTML fragment in a full page whose viewport matches the device width and whose CSS
     * limits images to the screen width. For example, "<p>hi</p>" becomes the head markup followed
     * by "<body><p>hi</p></body></html>".
     */
    private String getHtmlData(String htmlStr) {
        String htmlDta = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; height:auto;}</style></head>";
        htmlDta = htmlDta + "<body>" + htmlStr + "</body></html>";
        return htmlDta;
    }


    int priseCount;
    int isFollow;
    int followCount;
    int isCollect;
    int isPrise;

    @Override
    protected void DownLoadData() {
        // Loads the article detail and then the comment page held in page, which starts at 1.
        super.DownLoadData();
        url = ApiUrls.articleDetailUrl;
        getData();
        discussList();
    }

    private String url;

    /**
     * Called by LogonDialog after a login succeeds; it only reloads the detail and does not repeat
     * the follow or praise that asked for the login.
     */
    @Override
    public void onSuccess() {
        this.getData();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
    }

    public void setOnShare(int platform) {
    }

    @Override
    protected int getViewResid() {
        return R.layout.activity_artical_detail_layout;
    }

    public void btnClick(View convertView) {
        // The back button closes the screen. The avatar opens the author's profile, and only once
        // the article is loaded.
        switch (convertView.getId()) {
            case R.id.bt_left_img:
                this.finish();
                break;
            case R.id.avatal_url:
                if (artica != null && !TextUtils.isEmpty(artica.getUser_id())) {
                    // When logged in, the local user is looked up by the stored phone number. Only
                    // if that user's id matches the author does MyHomeActivity open; if no user is
                    // found, or the ids differ, or nobody is logged in, OtherPeopleActivity opens
                    // with the author id.
                    if (UserPrefs.getInstance().isLogin()) {
                        UserManager manager = new UserManager(this);
                        User user = manager.queryByMobile(UserPrefs.getInstance().getUserPhone());
                        if (user == null) {
                            this.startActivity(new Intent(this, OtherPeopleActivity.class).putExtra("id", this.artica.getUser_id()));
                        } else if (user.getUserId().equals(artica.getUser_id())) {
                            this.startActivity(new Intent(this, MyHomeActivity.class));
                        } else {
                            this.startActivity(new Intent(this, OtherPeopleActivity.class).putExtra("id", this.artica.getUser_id()));
                        }
                    } else {
                        this.startActivity(new Intent(this, OtherPeopleActivity.class).putExtra("id", this.artica.getUser_id()));
                    }
                }
                break;

        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void init() {
        // Keeps the soft keyboard hidden when the screen opens, even though the page has a comment
        // field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        commentListBeanList = new ArrayList<CommentListBean>();

        frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
        webView = (WebView) findViewById(R.id.editor);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        //适应大小
        webSettings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new ArticalWebViewClient(this));

        // Runs ArticalDetailRunnable on a separate thread rather than on the UI thread.
        new Thread(new ArticalDetailRunnable(this)).start();
        /*************适配**********/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        /***********下拉刷新**********/
        scrollView = (PullToRefreshScrollView) findViewById(R.id.refresh_view);
        scrollView.setOnRefreshListener(this);
        // BOTH turns on the header and the footer; onRefresh treats the header as a full reload
        // and the footer as the next comment page.
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        /**********初始化数据***********/
        mImagediscuss = (ImageView) findViewById(R.id.img_discuss);
        liner = (LinearLayout) findViewById(R.id.bt_left_back);
        mImageView = (ImageView) findViewById(R.id.avatal_url);
        mTextname = (TextView) findViewById(R.id.text_name);
        mTextcount = (TextView) findViewById(R.id.title_view);

        Intent intent = getIntent();
        // The article id; every request in this class sends it as id or object_id.
        id = intent.getStringExtra("id");
        String avatarUrl = intent.getStringExtra("avatal_url");
        user_id = intent.getStringExtra("user_id");
        intent.getStringExtra("username");

        // Shows the avatar URL passed in the intent, with head_icon as the placeholder.
        DetailImageLoader.displayImage(this, avatarUrl, mImageView, R.drawable.head_icon);

        btn_attention_detail = (LinearLayout) findViewById(R.id.btn_attention_detail);
        btn_attention_detail.setOnClickListener(this);
        attention_img = (ImageView) findViewById(R.id.btn_attention_detail_img);
        attention_tv = (TextView) findViewById(R.id.btn_attention_detail_tv);
        tv_prise = (TextView) findViewById(R.id.detail_prise);
        tv_prise.setOnClickListener(this);
        tv_bishi = (TextView) findViewById(R.id.detail_bishi);
        tv_bishi.setOnClickListener(this);
        tv_jubao = (TextView) findViewById(R.id.detail_jubao);

        //分享
        findViewById(R.id.detail_share_friend).setOnClickListener(this);
        findViewById(R.id.detail_share_wei).setOnClickListener(this);
        findViewById(R.id.detail_share_qq).setOnClickListener(this);
        findViewById(R.id.detail_share_qzoe).setOnClickListener(this);

        //推荐列表
        listView_tuijian = (MyListView) findViewById(R.id.detail_tuijian);
        tuiAdapter = new RecommendAdapter();
        listView_tuijian.setAdapter(tuiAdapter);

        //评论

        group = (RadioGroup) findViewById(R.id.group);
        group.setOnCheckedChangeListener(this);
        listview_discuss = (MyListView) findViewById(R.id.listView_discuss);
        // The adapter is built on commentListBeanList, the list that onItem indexes and that a
        // pull-down refresh clears.
        discussAdapter = new CommentListAdapter(this, commentListBeanList);
        listview_discuss.setAdapter(discussAdapter);
        discussAdapter.setListener(this);
        findViewById(R.id.detail_diss).setOnClickListener(this);
        edit_tv = (EditText) findViewById(R.id.detail_edit);
        discuss_num = (TextView) findViewById(R.id.detail_discuss_num);
        detail_collection = (ImageView) findViewById(R.id.detail_collection);
        detail_collection.setOnClickListener(this);
        findViewById(R.id.detail_share).setOnClickListener(this);
        btn_time = (CheckBox) findViewById(R.id.btn_time);
        btn_time.setOnClickListener(this);
        // Key presses in the comment field go to ArticleCommentKeyListener.
        edit_tv.setOnKeyListener(new ArticleCommentKeyListener(this));
        title = (TextView) findViewById(R.id.title);
        discuss_Linear = (LinearLayout) findViewById(R.id.id_discuss_linear);
    }

    @Override
    public void onClick(View convertView) {
        switch (convertView.getId()) {
            case R.id.detail_diss:
                int location[] = new int[2];
                frame_layout.getLocationOnScreen(location);
                // Scrolls so the comment frame lands just under the relative_layout bar. For
                // example, a frame at screen y 1500 under a 150px bar, on a page already scrolled
                // by 200, scrolls to 1550.
                scrollView.getRefreshableView().smoothScrollTo(0, scrollView.getRefreshableView().getScrollY() + location[1] - (findViewById(R.id.relative_layout)).getHeight());
                break;
            case R.id.btn_attention_detail:
                if (!UserPrefs.getInstance().isLogin()) {
                    // Not logged in: opens the login dialog, with this activity as the listener,
                    // instead of following.
                    new LogonDialog(this, R.style.Dialog_Fullscreen).setListener(this);
                } else {
                    this.Follow();
                }
                break;

            case R.id.detail_prise:
                if (!UserPrefs.getInstance().isLogin()) {
                    new LogonDialog(this, R.style.Dialog_Fullscreen).setListener(this);
                } else {
                    prise();
                }
                break;
            case R.id.detail_collection:
                this.Collect();
                break;
            case R.id.btn_time:
                // Switches the order between "1" (checked) and "0", then reloads from page 1.
                if (btn_time.isChecked()) {
                    sort = "1";
                } else {
                    sort = "0";
                }
                page = 1;
                discussList();
                break;
            case R.id.detail_share:
                // Sharing needs the loaded article for its share URL and title, so this does
                // nothing before the detail arrives.
                if (artica != null) {
                    new ShareDialog(this, R.style.no_frame_dialog, artica.getShareweb_url(), artica.getTitle()).setListener(this);
                }
                break;
        }
    }

    @Override
    public void onItem(int position) {
        // The position indexes commentListBeanList; the tapped comment's id is passed to the
        // detail screen.
        this.startActivityForResult(new Intent(this, CommentDetailActivtiy.class).putExtra("id", commentListBeanList.get(position).getId()), DISCUSS_RESULT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with null data is ignored completely, so DISCUSS_RESULT reloads the comments
        // only when the closing screen also returns an Intent. UMShareAPI gets every non-null
        // result so share callbacks can finish.
        if (data != null) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            if (resultCode == DISCUSS_RESULT) {
                page=1;
                discussList();
            }
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Header pull: clears the comments, goes back to page 1 and reloads both the comments and
        // the article. Footer pull: moves one page on and loads only the comments.
        if (refreshView.isHeaderShown()) {
            this.commentListBeanList.clear();
            page = 1;
            this.discussList();
            this.getData();
        } else if (refreshView.isFooterShown()) {
            page++;
            this.discussList();
        }
    }
}
