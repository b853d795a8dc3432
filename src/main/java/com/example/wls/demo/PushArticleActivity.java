/*
 * Hosts a rich-text editor for writing an article with a title, a category chosen on another
 * screen, a share platform and a one-shot location fix. onCreate runs initViews, and then sets the
 * editor's look. initViews may restore a cached draft, builds the random-plus-time mark, wires the
 * toolbar buttons to listener objects that each receive this activity, and starts location. A
 * picked picture comes back through onActivityResult and is uploaded with the mark, coordinates
 * and area id. A link comes back through onSubmit. The back key offers to save a draft when both
 * title and content exist.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.lzy.okhttputils.model.HttpParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.config.ApiUrls;
import app.config.UserPrefs;
import app.update.PermissionHelper;
import database.PushCache;
import database.PushCacheManager;
import dialog.AddLinkDialog;
import dialog.LinkListener;
import httputils.request.HttpRequester;
import imagelib.BitmapFileSaver;
import imagelib.SelectPictureActivity;
import ui.popup.OnPopupItemClickListener;
import ui.popup.PopupMenu;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import richeditor.RichEditor;

/**
 * 发布页面
 * 使用富文本编辑进行发布
 */
public class PushArticleActivity extends Activity
        implements View.OnClickListener, LinkListener, OnPopupItemClickListener {

    /**
     * The row tapped to open the add-content popup; it is also the view the popup is shown against
     * in onClick.
     */
    private LinearLayout addModelLayout;
    private PopupMenu addMenuDialog;
    /**
     * Titles and icons are matched by index, and that index is the position onMenuItemSelected
     * receives: 0 adds a picture, 1 adds a link, and anything else adds a divider.
     */
    private String[] menuTitles = new String[]{"添加图片", "添加链接", "添加分割线"};
    private int[] menuIcons = new int[]{R.drawable.img_pho, R.drawable.img_lianjie, R.drawable.img_deline};
    RichEditor editor;
    EditText titleEdit;
    HorizontalScrollView scrollView;
    private ImageView qqImg, weixinImg, sinaImg;
    TextView classText;//分类名称
    /**
     * Filled either from a restored draft in initViews or from a category result with resultCode
     * 2; both stay null when neither happens.
     */
    String classId,className;//分类id和名称
    /**
     * Null until a share icon is tapped in btnClick; share passes it to setPlatform as it stands.
     */
    private SHARE_MEDIA shareMedia;//分享类型
    /**
     * 定位
     */
    public com.baidu.location.LocationClient locationClient = null;
    /**
     * Built at field initialisation with this activity, before the client exists; initLocation
     * registers it.
     */
    public com.baidu.location.BDLocationListener locationListener = new BaiduLocationListener(this);
    /**
     * Both start at 0.0 and are read when a picture upload builds its location JSON.
     */
    double longitude, latitude;//经度，纬度
    /**
     * Generated once per screen in initViews and sent as "mark" with every image upload from this
     * page.
     */
    String mark;//标记
    /**
     * -1 means there is no draft to restore; initViews replaces it with the "current_time" extra,
     * which also defaults to -1.
     */
    long currentTime = -1;

    private void initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //获得时间戳
        currentTime = getIntent().getLongExtra("current_time", -1);
        addMenuDialog = new PopupMenu(this, menuTitles, menuIcons);
        addModelLayout = (LinearLayout) findViewById(R.id.add_modle);
        classText = (TextView) findViewById(R.id.loca_text);
        editor = (RichEditor) findViewById(R.id.editor);
        titleEdit = (EditText) findViewById(R.id.push_title);//标题
        scrollView = (HorizontalScrollView) findViewById(R.id.horzon_srcoll);
        //给编辑器加载内容
        if (currentTime > 0) {
            PushCache cache = new PushCacheManager(PushArticleActivity.this).queryFirstByTime(currentTime);
            editor.setHtml(cache.getContent());
            titleEdit.setText(cache.getTitle());
            classId = cache.getClassifyId();
            className = cache.getClassifyName();
            classText.setText(className);
        }
        initToolbar();
        initLocation();
        //获取标识符
        Random random = new Random(System.currentTimeMillis());
        String markKey = "";
        for (int i = 0; i < 5; i++) {
            markKey += random.nextInt(100);
        }
        mark = markKey + System.currentTimeMillis();
        //三个分享到的平台的icon
        qqImg = (ImageView) findViewById(R.id.push_qq_img);
        weixinImg = (ImageView) findViewById(R.id.push_weixin_img);
        sinaImg = (ImageView) findViewById(R.id.push_sina_img);

    }

    /**
     * 分享到第三方
     * @param result
     */
    void share(String result) {
        // Posts the current title as text, the given URL as the link target and a bundled drawable
        // as the image to the platform last chosen in btnClick.
        new ShareAction(PushArticleActivity.this)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .withText(titleEdit.getText().toString())
                .withTargetUrl(result)
                .withMedia(new UMImage(PushArticleActivity.this, R.drawable.bendi_icon)).share();
    }
    /**
     * 分享到第三方平台的回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * Each formatting button gets its own listener instance built with this activity, and its
     * *_img icon is set to the unselected drawable. onMenuItemSelected restores the same drawables
     * when it clears a style.
     */
    private void initToolbar() {
        addModelLayout.setOnClickListener(this);//添加模块
        findViewById(R.id.location_btn).setOnClickListener(this);//分类
        findViewById(R.id.action_undo).setOnClickListener(new UndoListener(this));
        findViewById(R.id.action_redo).setOnClickListener(new RedoListener(this));
        findViewById(R.id.action_bold_img).setBackgroundResource(R.drawable.b1);
        findViewById(R.id.action_bold).setOnClickListener(new BoldListener(this));
        findViewById(R.id.action_italic_img).setBackgroundResource(R.drawable.italics);
        findViewById(R.id.action_italic).setOnClickListener(new ItalicListener(this));
        findViewById(R.id.action_xiaxian_img).setBackgroundResource(R.drawable.img_xiaxian);
        findViewById(R.id.action_xiaxian).setOnClickListener(new UnderlineListener(this));
        findViewById(R.id.action_ziti_img).setBackgroundResource(R.drawable.a1);
        findViewById(R.id.action_ziti).setOnClickListener(new TextColorListener(this));
        findViewById(R.id.action_beijing_img).setBackgroundResource(R.drawable.img_beijing);
        findViewById(R.id.action_beijing).setOnClickListener(new BackgroundColorListener(this));
        findViewById(R.id.action_heading1_img).setBackgroundResource(R.drawable.h1);
        findViewById(R.id.action_heading1).setOnClickListener(new Heading1Listener(this));
        findViewById(R.id.action_heading2_img).setBackgroundResource(R.drawable.h2);
        findViewById(R.id.action_heading2).setOnClickListener(new Heading2Listener(this));
        findViewById(R.id.action_heading3_img).setBackgroundResource(R.drawable.h3);
        findViewById(R.id.action_heading3).setOnClickListener(new Heading3Listener(this));
        findViewById(R.id.action_heading4_img).setBackgroundResource(R.drawable.h4);
        findViewById(R.id.action_heading4).setOnClickListener(new Heading4Listener(this));
        findViewById(R.id.action_blockquote_img).setBackgroundResource(R.drawable.quotes);
        findViewById(R.id.action_blockquote).setOnClickListener(new BlockquoteListener(this));
        findViewById(R.id.action_strikethrough_img).setBackgroundResource(R.drawable.font);
        findViewById(R.id.action_strikethrough).setOnClickListener(new StrikethroughListener(this));
        findViewById(R.id.left_change).setOnClickListener(new AlignLeftListener(this));
        findViewById(R.id.center_change).setOnClickListener(new AlignCenterListener(this));
        findViewById(R.id.right_change).setOnClickListener(new AlignRightListener(this));
        findViewById(R.id.action_move).setOnClickListener(new ScrollToggleListener(this));
        findViewById(R.id.push_btn).setOnClickListener(new PublishArticleListener(this));
    }

    /**
     * 将地理位置上传
     * @param place
     */
    final void reportPlace(String place){
        // Sends the place string to the cache-place endpoint. The reply goes to
        // PushArticleAreaCallback.
        HttpParams httpParams = new HttpParams();
        httpParams.put("place", place);
        HttpRequester httpRequester = new HttpRequester(ApiUrls.cachePlaceUrl);
        PushArticleAreaCallback callback = new PushArticleAreaCallback(this, String.class);
        httpRequester.post(httpParams, callback, false);
    }
    /**
     * 初始化定位
     */
    private void initLocation() {
        // Built on the application context. onDestroy stops it, and it is always non-null there
        // because onCreate creates it.
        locationClient = new com.baidu.location.LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks the location SDK for a single fix rather than periodic updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        locationClient.start();
    }
    @Override
    public void onMenuItemSelected(int position) {
        if (position == 0) {//添加图片
            PermissionHelper helper = new PermissionHelper();
            // When requestStoragePermission returns false, nothing opens and the user must choose
            // the menu item again after granting access.
            if (helper.requestStoragePermission(this)) {
                Intent intent = new Intent(this, SelectPictureActivity.class);
                // Limits the picker to one picture, which matches onActivityResult uploading only
                // the first path.
                intent.putExtra("intent_max_num", 1);
                startActivityForResult(intent, 0);
            }

        } else if (position == 1) {//添加连接
            // The dialog is given this activity as its listener, so a submitted link arrives in
            // onSubmit.
            AddLinkDialog dialog = new AddLinkDialog(PushArticleActivity.this, R.style.no_frame_dialog);
            dialog.setListener(this);
        } else {//添加分割线，并将之前所加的样式消除
            // After the rule is inserted, each style still marked on is switched off so that text
            // after the divider starts plain. Bold, italic, underline and strike-through are
            // cleared by calling their toggles once more. The two colours are set back explicitly.
            editor.insertHorizontalRule();
            if (boldOn) {
                boldOn = false;
                findViewById(R.id.action_bold_img).setBackgroundResource(R.drawable.b1);
                editor.setBold();
            }
            if (italicOn) {
                italicOn = false;
                findViewById(R.id.action_italic_img).setBackgroundResource(R.drawable.italics);
                editor.setItalic();
            }
            if (underlineOn) {
                underlineOn = false;
                findViewById(R.id.action_xiaxian_img).setBackgroundResource(R.drawable.img_xiaxian);
                editor.setUnderline();
            }
            if (textColorOn) {
                textColorOn = false;
                findViewById(R.id.action_ziti_img).setBackgroundResource(R.drawable.a1);
                // Resets the text to plain black and the background to the white resource.
                editor.setTextColor(Color.BLACK);
            }
            if (backgroundColorOn) {
                backgroundColorOn = false;
                findViewById(R.id.action_beijing_img).setBackgroundResource(R.drawable.img_beijing);
                editor.setTextBackgroundColor(ContextCompat.getColor(AppContext.getInstance(), R.color.white));
            }
            // At most one heading flag is cleared, checked in the order 3, 2, 1, 4, and each
            // branch calls setHeading(4). For example, with both heading1On and heading3On set,
            // only heading3On is cleared here.
            if (heading3On) {
                heading3On = false;
                findViewById(R.id.action_heading3_img).setBackgroundResource(R.drawable.h3);
                editor.setHeading(4);
            } else if (heading2On) {
                heading2On = false;
                findViewById(R.id.action_heading2_img).setBackgroundResource(R.drawable.h2);
                editor.setHeading(4);
            } else if (heading1On) {
                heading1On = false;
                findViewById(R.id.action_heading1_img).setBackgroundResource(R.drawable.h1);
                editor.setHeading(4);
            } else if (heading4On) {
                heading4On = false;
                findViewById(R.id.action_heading4_img).setBackgroundResource(R.drawable.h4);
                editor.setHeading(4);
            }
            if (strikeThroughOn) {
                strikeThroughOn = false;
                findViewById(R.id.action_strikethrough_img).setBackgroundResource(R.drawable.font);
                editor.setStrikeThrough();
            }
        }
    }

    @Override
    public void onSubmit(String name, String address) {
        // The link dialog passes name then address, while the editor call takes the address first.
        editor.insertLink(address, name);
    }
    /**
     * 分享点击的监听
     * @param view
     */
    public void btnClick(View view) {
        // WeChat and Sina only set the platform. The QQ button picks QZONE and also flips its icon
        // and qqSelected. The last icon tapped decides where share posts.
        switch (view.getId()) {
            case R.id.push_weixin:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.push_sina:
                shareMedia = SHARE_MEDIA.SINA;
                break;
            case R.id.push_qq:
                shareMedia = SHARE_MEDIA.QZONE;
                if (!qqSelected) {
                    qqImg.setImageResource(R.drawable.img_qq0302);
                    qqSelected = true;
                } else {
                    qqImg.setImageResource(R.drawable.img_qq03);
                    qqSelected = false;
                }
                break;
        }
    }

    /**
     * 选择图片
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null result is first passed to the share API. The code then branches on
        // resultCode, not requestCode: RESULT_OK is treated as a picture pick and 2 as a category
        // pick. A null data intent is ignored entirely.
        if (data != null) {//第三方分享回调
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {//选择图片
                // 选择了图片
                ArrayList<String> selectedPicture =
                        (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
               // Only the first selected path is uploaded; an empty or missing list sends nothing.
               if (selectedPicture != null && !selectedPicture.isEmpty()) {
                   Log.e("selectedPicture", selectedPicture.get(0));
                    try {
                        // Coordinates go in as strings, so a missing fix is sent as "0.0" for both
                        // lng and lat.
                        JSONObject locationObj = new JSONObject();
                        locationObj.put("lng", String.valueOf(longitude));
                        locationObj.put("lat", String.valueOf(latitude));
                        locationObj.put("areaname", UserPrefs.getInstance().getUserLocationId());
                        HttpRequester httpRequester = new HttpRequester(ApiUrls.filesUrl);
                        HttpParams httpParams = new HttpParams();
                        // The picture screen sends type "2" for its uploads, while this screen
                        // uses "3".
                        httpParams.put("type", "3");
                        httpParams.put("mark", mark);
                        httpParams.put("location", locationObj.toString());
                        // The picked path is turned into a file by BitmapFileSaver before upload.
                        // The callback receives this activity twice: as context and as the target
                        // it works on.
                        httpRequester.upload(httpParams, BitmapFileSaver.toFile(selectedPicture.get(0)), null,
                                new InsertImageUploadCallback(this, this, String.class));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if(resultCode == 2){//获取到分类标签
                className = data.getStringExtra("classString");
                // A missing "classId" extra becomes the string "0", not null.
                classId = String.valueOf(data.getIntExtra("classId", 0));
                classText.setText(className);
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_modle://添加模块
                // The item listener is set again each time the popup opens.
                addMenuDialog.show(addModelLayout);
                addMenuDialog.setItemClickListener(this);
                break;
            case R.id.location_btn://选择分类
                Intent intent = new Intent(this,ClassificationActivity.class);
                // Type 1 marks an article category request; the picture screen passes 2. The
                // result is read in onActivityResult by resultCode 2.
                intent.putExtra("type", 1);
                startActivityForResult(intent,2);
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_push);

        // Must run before the editor calls below, because initViews is where editor is looked up.
        initViews();
        editor.setEditorHeight(300);//设置编辑器高度
        editor.setEditorFontSize(18);//设置编辑器字体大小 sp
        editor.setPadding(10, 10, 10, 10);//设置编辑区域的padding
        editor.setBackgroundColor(ContextCompat.getColor(AppContext.getInstance(), R.color.white));//背景颜色
        editor.setPlaceholder(getString(R.string.content));//光标初始位置的提示词
        editor.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.text_normal_color));
    }
    @Override
    protected void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }
    /**
     * 返回键监听，如果用户没有发布文章
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The save-to-drafts dialog appears only when the editor's HTML and the trimmed title are
        // both non-empty; its answer then closes the screen. Otherwise the key goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The title is trimmed but the HTML is not. A title of only spaces therefore skips the
            // dialog and lets the key close the screen normally.
            if (!TextUtils.isEmpty(editor.getHtml()) && !TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                new AlertDialog.Builder(this).setTitle("文章还没有发布，您是否保存到草稿箱？").setPositiveButton("是", new SaveDialogListener(this))
                        .setNegativeButton("否", new ExitDialogListener(this)).show();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }
    /**
     * Style flags that onMenuItemSelected reads and clears. They are package-visible rather than
     * private.
     */
    boolean boldOn = false, italicOn = false, underlineOn = false, textColorOn = false, backgroundColorOn = false, heading1On = false, heading2On = false, heading3On = false, heading4On = false, strikeThroughOn = false, blockquote = false;
    /**
     * Only qqSelected is changed in this class, by btnClick, where it picks the QQ icon drawable.
     */
    boolean qqSelected = false, weixinSelected = false, sinaSelected = false, scrolledToEnd = false;

}
