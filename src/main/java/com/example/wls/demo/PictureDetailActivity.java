/*
 * Shows one picture item: an image pager, a paged and sortable comment list, and buttons to
 * praise, follow, collect, comment on and share it. init reads the item id and author data from
 * the launching intent and wires the views, so it must run before DownLoadData, getData or
 * discussList, which all send that id. Results come back through the callback objects each request
 * is given, which receive this activity. The fields id, page and sort are shared by every
 * comment-list request, and commentListBeanList is the same list the comment adapter shows.
 */
package com.example.wls.demo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.adapter.CommentListAdapter;
import app.adapter.OnItemListener;
import app.adapter.RecommendAdapter;
import app.config.ApiUrls;
import app.config.UserPrefs;

import base.BaseActivity;

import bean.CommentListBean;
import bean.PictureBean;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lzy.okhttputils.model.HttpParams;
import com.umeng.socialize.UMShareAPI;

import database.User;
import database.UserManager;

import dialog.ShareCallback;
import dialog.ShareDialog;

import httputils.request.HttpRequester;

import imagelib.DetailImageLoader;

import java.util.ArrayList;
import java.util.List;

import view.ImagePagerBinder;
import view.MyListView;

public class PictureDetailActivity extends BaseActivity implements OnItemListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener, ShareCallback, LogonSuccessListener, PullToRefreshBase.OnRefreshListener {
    private static final String TAG = "print";
    /**
     * Used both as the request code when opening a comment's detail and as the result code that
     * makes onActivityResult reload the comments.
     */
    public static final int DISCUSS_RESULT = 123;
    TextView mTextname, mTextcount, tv_prise, attention_tv, discuss_num;
    private TextView tv_bishi, tv_jubao;
    @SuppressLint("InflateParams")
    private ViewPager viewPager;
    private TextView number_change;
    private ImageView mImageView;
    ImageView attention_img, detail_collection;
    LinearLayout btn_attention_detail, discuss_Linear;
    private RecommendAdapter tuiAdapter;
    private String url;
    CommentListAdapter discussAdapter;
    EditText edit_tv;
    private LinearLayout liner;
    private MyListView listView_tuijian;
    private RadioGroup group;
    private MyListView listview_discuss;
    /**
     * Comment page number starting at 1: header pulls, sort changes and a DISCUSS_RESULT reset it
     * to 1, and footer pulls add one.
     */
    int page = 1;
    PullToRefreshScrollView scrollingView;
    private String[] urls;
    public ImageView[] imageViews;
    public ArrayList<View> pageViews;
    //是否关注过该用户
    int isFollow;
    //是否收藏过该内容
    int isCollect;
    //是否点赞过该内容
    int isPrise;
    //文章内容
    PictureBean artica;
    //评论数据
    List<CommentListBean> commentListBeanList;
    /**
     * followCount is parsed in init from the "count_comment" intent extra.
     */
    int followCount, priseCount;
    private String id, user_id;
    /**
     * Sent as the "sort" parameter of the comment list; btn_time switches it between "0" and "1".
     */
    private String sort = "0";
    private CheckBox btn_time;
    FrameLayout frame_layout;
    TextView title;
    Handler handler = new Handler();

    /**
     * Builds one inflated page per entry of artica's img_url list, loading each image and
     * collecting its URL, so artica must already be set; an empty list gives no pages and a hidden
     * counter.
     */
    final void addGoodsPicture() {
        LayoutInflater mLi = getLayoutInflater();
        View view;
        // This local list shadows the imageViews field and is the one handed to ImagePagerBinder.
        List<ImageView> imageViews = new ArrayList<>();
        pageViews = new ArrayList<>();
        urls = new String[artica.getImg_url().size()];
        for (int i = 0; i < artica.getImg_url().size(); i++) {
            view = mLi.inflate(R.layout.product_pager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.prodct_img);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pageViews.add(view);
            DetailImageLoader.display(AppContext.getInstance(), artica.getImg_url().get(i).getUrl(), imageView);
            urls[i] = artica.getImg_url().get(i).getUrl();
            imageViews.add(imageView);
        }
        // The field array only gets its size here, one slot per page; its elements are not filled
        // in this method.
        this.imageViews = new ImageView[pageViews.size()];
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Pager height is three quarters of the screen width, e.g. a width of 1080 gives 810.
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(AppContext.screenWidth, AppContext.screenWidth * 3 / 4));
        number_change = (TextView) findViewById(R.id.number_change);
        // The page counter is shown only for two or more images, starting at "1/" plus the count,
        // e.g. "1/3" for three images.
        if (pageViews.size() > 1) {
            number_change.setBackgroundResource(R.drawable.count_image_bg);
            number_change.setText("1/" + pageViews.size());
        } else {
            number_change.setVisibility(View.GONE);
        }
        ImagePagerBinder iBind = new ImagePagerBinder(AppContext.getInstance(), viewPager,
                pageViews, number_change, urls, imageViews);
        iBind.setupPager();
    }

    @Override
    protected int getViewResid() {
        return R.layout.activity_picturedetail_layout;
    }

    @Override
    protected void DownLoadData() {
        super.DownLoadData();
        // The detail and the first comment page are then requested one after the other, without
        // waiting for each other.
        url = ApiUrls.articleDetailUrl;
        getData();
        discussList();
    }

    @Override
    protected void init() {
        // Keeps the soft keyboard hidden when the screen opens, even though it has a comment box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        frame_layout = (FrameLayout) findViewById(R.id.frame_layout);
        commentListBeanList = new ArrayList<>();
        scrollingView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
        scrollingView.setOnRefreshListener(this);
        // BOTH enables pulling at the top and at the bottom, and onRefresh tells the two apart.
        scrollingView.setMode(PullToRefreshBase.Mode.BOTH);
        liner = (LinearLayout) findViewById(R.id.bt_left_back);
        mImageView = (ImageView) findViewById(R.id.avatal_url);
        mTextname = (TextView) findViewById(R.id.text_name);
        mTextcount = (TextView) findViewById(R.id.title_view);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String avatal_url = intent.getStringExtra("avatal_url");
        String count_comment = intent.getStringExtra("count_comment");
        user_id = intent.getStringExtra("user_id");
        // Integer.parseInt throws NumberFormatException if the "count_comment" extra is missing
        // (null) or not a plain integer.
        followCount = Integer.parseInt(count_comment);
        // Loads the author avatar, with R.drawable.head_icon as the given placeholder.
        DetailImageLoader.display(this, avatal_url, mImageView, R.drawable.head_icon);
        btn_attention_detail = (LinearLayout) findViewById(R.id.btn_attention_detail);
        btn_attention_detail.setOnClickListener(this);
        attention_img = (ImageView) findViewById(R.id.btn_attention_detail_img);
        attention_tv = (TextView) findViewById(R.id.btn_attention_detail_tv);
        tv_prise = (TextView) findViewById(R.id.detail_prise);
        tv_prise.setOnClickListener(this);
        tv_bishi = (TextView) findViewById(R.id.detail_bishi);
        tv_bishi.setOnClickListener(this);
        tv_jubao = (TextView) findViewById(R.id.detail_jubao);
        findViewById(R.id.detail_share_friend).setOnClickListener(this);
        findViewById(R.id.detail_share_wei).setOnClickListener(this);
        findViewById(R.id.detail_share_qq).setOnClickListener(this);
        findViewById(R.id.detail_share_qzoe).setOnClickListener(this);
        listView_tuijian = (MyListView) findViewById(R.id.detail_tuijian);
        tuiAdapter = new RecommendAdapter();
        listView_tuijian.setAdapter(tuiAdapter);
        group = (RadioGroup) findViewById(R.id.group);
        group.setOnCheckedChangeListener(this);
        //跳转
        listview_discuss = (MyListView) findViewById(R.id.listView_discuss);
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
        edit_tv.setOnKeyListener(new PictureCommentKeyListener(this));
        title = (TextView) findViewById(R.id.title);
        discuss_Linear = (LinearLayout) findViewById(R.id.id_discuss_linear);
        new Thread(new DelayedPostRunnable(this)).start();
    }

    private void getData() {
        HttpParams params = new HttpParams();
        params.put("id", id);
        // Fetches the item by id; PictureDetailCallback is given PictureBean.class to parse the
        // response.
        new HttpRequester(ApiUrls.imgDetailPageUrl).get(params, new PictureDetailCallback<PictureBean>(this, PictureBean.class), false);
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_left_img:
                finish();
                break;
            // Avatar tap opens the author's profile, and does nothing until artica is loaded with
            // a non-empty author id.
            case R.id.avatal_url:
                if (artica != null && !TextUtils.isEmpty(artica.getUser_id())) {
                    if (UserPrefs.getInstance().isLogin()) {
                        // Looks up the local record of the logged-in user by stored phone number;
                        // null means no record, which is handled like another user's profile.
                        User u = new UserManager(this).queryByMobile(UserPrefs.getInstance().getUserPhone());
                        if (u == null) {
                            startActivity(new Intent(PictureDetailActivity.this, OtherPeopleActivity.class)
                                    .putExtra("id", artica.getUser_id()));
                        } else {
                            // Only when the stored user id equals the author id does the tap open
                            // the user's own home page instead.
                            if (u.getUserId().equals(artica.getUser_id())) {
                                startActivity(new Intent(PictureDetailActivity.this, MyHomeActivity.class));
                            } else {
                                startActivity(new Intent(PictureDetailActivity.this, OtherPeopleActivity.class)
                                        .putExtra("id", artica.getUser_id()));
                            }
                        }
                    } else {
                        startActivity(new Intent(PictureDetailActivity.this, OtherPeopleActivity.class)
                                .putExtra("id", artica.getUser_id()));
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data Intent skips both the share hand-off and the comment reload, even when the
        // result code is DISCUSS_RESULT.
        if (null != data) {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            // A comment detail screen returned DISCUSS_RESULT, so comments are requested again
            // from page 1.
            if (resultCode == DISCUSS_RESULT) {
                page = 1;
                discussList();
            }
        }
    }

    @Override
    public void onItem(int position) {
        // position indexes commentListBeanList directly, the same list the comment adapter was
        // built on.
        startActivityForResult(new Intent(this, CommentDetailActivtiy.class)
                .putExtra("id", commentListBeanList.get(position).getId()), DISCUSS_RESULT);
    }

    @Override
    public void onSuccess() {
        // Called after a login through LogonDialog; requests the item detail again.
        getData();
    }

    public void setOnShare(int type) {
    }

    /**
     * 评论列表
     */
    final void discussList() {
        HttpParams params = new HttpParams();
        // The value "1" here matches the object_type "1" sent by comment, prise and Collect for
        // this kind of item.
        params.put("type", "1");
        params.put("id", id);
        params.put("page", String.valueOf(page));
        params.put("sort", sort);
        // CommentListToken supplies the generic type that CommentListCallback parses the comment
        // list into.
        new HttpRequester(ApiUrls.commentListUrl).get(params, new CommentListCallback<>(this,
                new CommentListToken(PictureDetailActivity.this).getType()), false);
    }

    //评论
    final void comment(String str) {
        HttpParams params = new HttpParams();
        params.put("object_type", "1");
        params.put("object_id", id);
        // Posts the text as given; this method does not check it for empty input.
        params.put("content", str);
        Log.e("comment", params.toString());
        new HttpRequester(ApiUrls.commentUrl).post(params, new CommentCallback(this, this, String.class), false);

    }


    //点赞
    private void prise() {
        HttpParams params = new HttpParams();
        params.put("object_type", "1");
        params.put("object_id", id);
        new HttpRequester(ApiUrls.praiseUrl).post(params, new PriseCallback(this, this, String.class), false);
    }

    //收藏
    private void Collect() {
        HttpParams params = new HttpParams();
        params.put("object_type", "1");
        params.put("object_id", id);
        new HttpRequester(ApiUrls.collectUrl).post(params, new CollectCallback(this, this, String.class), false);

    }

    //关注
    private void Follow() {
        // Sends no request until the detail has loaded with a non-empty author id.
        if (artica != null && !TextUtils.isEmpty(artica.getUser_id())) {
            HttpParams params = new HttpParams();
            params.put("follow_id", "" + artica.getUser_id());
            Log.e("param", params.toString());
            new HttpRequester(ApiUrls.followUrl).post(params, new FollowCallback(this, String.class), false);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Top pull reloads comment page 1 and the detail; bottom pull advances page before asking,
        // e.g. from 1 to 2.
        if (refreshView.isHeaderShown()) {
            page = 1;
            discussList();
            getData();
        } else if (refreshView.isFooterShown()) {
            page++;
            discussList();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_prise:
                // Praise and follow need a login; otherwise a LogonDialog is shown with this
                // activity as listener, and onSuccess reloads the detail.
                if (UserPrefs.getInstance().isLogin()) {
                    prise();
                } else {
                    new LogonDialog(this, R.style.Dialog_Fullscreen).setListener(this);
                }
                break;
            case R.id.btn_attention_detail:
                if (UserPrefs.getInstance().isLogin()) {
                    Follow();
                } else {
                    new LogonDialog(this, R.style.Dialog_Fullscreen).setListener(this);
                }
                break;
            case R.id.btn_time:
                // Checked means sort "1", unchecked means sort "0". The comment list is requested
                // again from page 1.
                if (btn_time.isChecked()) {
                    sort = "1";
                } else {
                    sort = "0";
                }
                page = 1;
                discussList();
                break;
            case R.id.detail_collection:
                // Unlike praise and follow, collecting sends its request without a login check.
                Collect();
                break;
            case R.id.detail_diss:
                //顶部距离
                int[] location = new int[2];
                // Scroll target is the current scroll plus the frame's screen top minus the height
                // of relative_layout, e.g. 200 + 900 - 150 gives 950.
                frame_layout.getLocationOnScreen(location);
                int topY = location[1];
                int contentHeight = findViewById(R.id.relative_layout).getHeight();
                scrollingView.getRefreshableView().smoothScrollTo(0, scrollingView.getRefreshableView().getScrollY() + topY - contentHeight);
                break;
            case R.id.detail_share:
                // Sharing waits for the detail to load, since it needs the share URL and title
                // from artica.
                if (artica != null) {
                    new ShareDialog(this, R.style.no_frame_dialog, artica.getShareweb_url(), artica.getTitle()).setListener(this);
                }
                break;
        }

    }

}
