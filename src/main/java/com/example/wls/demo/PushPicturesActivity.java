/*
 * Lets the user pick several pictures, shows them in a grid, and publishes them with a title, a
 * category and a location. Picked paths are appended to pictures for the grid and handed to
 * CompressImagesRunnable on a new thread. The handler toasts on any message whose what is not 0
 * and sets flag back to true. uploadNext sends the single file at uploadIndex with the shared mark
 * and passes this activity to the upload callback. Location uses a one-shot client started in init
 * and stopped in onDestroy.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.lzy.okhttputils.model.HttpParams;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import app.adapter.PushPictureAdapter;
import app.config.ApiUrls;
import app.config.UserPrefs;
import httputils.request.HttpRequester;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class PushPicturesActivity extends BaseActivity implements View.OnClickListener {

    EditText titleEdit;
    private GridView pictureGrid;
    private PushPictureAdapter pictureAdapter;
    /**
     * pictures holds the picked paths the grid shows. pictureFiles starts empty and is the list
     * uploadNext indexes, so nothing is uploaded while it stays empty.
     */
    List<String> pictures;
    List<File> pictureFiles;
    String shareUrl;
    TextView classText;
    private ImageView qqImg, weixinImg, sinaImg;
    private SHARE_MEDIA shareMedia;
    /**
     * 定位
     */
    public com.baidu.location.LocationClient locationClient = null;
    public com.baidu.location.BDLocationListener locationListener = new PictureBaiduLocationListener(this);

    double longitude, latitude;
    private String className;//分类名称和id
    private String classifyId;
    private String mark;
    ProgressDialog progressDialog;
    /**
     * Index of the next file for uploadNext. uploadNext reads it but never increments it, so each
     * further file needs the index advanced before the next call.
     */
    int uploadIndex = 0;

    @Override
    protected int getViewResid() {
        return R.layout.activity_push_pictures;
    }

    @Override
    public void init() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        classText = (TextView) findViewById(R.id.loca_text);
        titleEdit = (EditText) findViewById(R.id.push_title);//标题

        findViewById(R.id.location_btn).setOnClickListener(this);//分类
        pictureGrid = (GridView) findViewById(R.id.img_grid_view);
        pictures = new ArrayList<String>();
        // The adapter is built on the same list that onActivityResult appends to.
        pictureAdapter = new PushPictureAdapter(pictures);
        pictureGrid.setAdapter(pictureAdapter);

        pictureFiles = new ArrayList<File>();

        initShare();
        initLocation();
        //获取标识符
        Random random = new Random(System.currentTimeMillis());
        String markKey = "";
        for (int i = 0; i < 5; i++) {
            markKey += random.nextInt(100);
        }
        // Same scheme as the article screen: five random 0–99 values as text, followed by the
        // millisecond clock.
        mark = markKey + System.currentTimeMillis();

        pictureGrid.setOnItemClickListener(new PictureItemClickListener(PushPicturesActivity.this));
        qqImg = (ImageView) findViewById(R.id.push_qq_img);
        weixinImg = (ImageView) findViewById(R.id.push_weixin_img);
        sinaImg = (ImageView) findViewById(R.id.push_sina_img);
    }

    private void initShare() {
        TextView rightText = (TextView) findViewById(R.id.bt_right_tv);
        rightText.setText(getString(R.string.push));
        rightText.setTextColor(ContextCompat.getColor(AppContext.getInstance(), R.color.title_color));
        // Publishing starts from a listener object built with this activity.
        findViewById(R.id.bt_right_to).setOnClickListener(new PublishPicturesListener(this));
    }

    /**
     * 分享到第三方平台
     *
     * @param result
     */
    final void share(String result) {
        //分享
        new ShareAction(PushPicturesActivity.this)
                .setPlatform(shareMedia)
                .setCallback(shareListener)
                .withText(titleEdit.getText().toString())
                .withTargetUrl(result)
                .withMedia(new UMImage(PushPicturesActivity.this, R.drawable.bendi_icon)).share();
    }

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
     * 上传图片
     */
    final void uploadNext() {
        // The guard stops the chain once the index reaches the list size. For example, with 3
        // files, indices 0 to 2 each send one request and index 3 sends nothing.
        if (uploadIndex < pictureFiles.size()) {
            try {
                JSONObject locationObj = new JSONObject();
                locationObj.put("lng", String.valueOf(longitude));
                locationObj.put("lat", String.valueOf(latitude));
                locationObj.put("areaname", UserPrefs.getInstance().getUserLocationId());
                HttpRequester httpRequester = new HttpRequester(ApiUrls.filesUrl);
                HttpParams httpParams = new HttpParams();
                // Stays null when no category has been chosen; the value "0" comes only from a
                // category result without an id.
                httpParams.put("classify_id", classifyId);
                httpParams.put("title", titleEdit.getText().toString().trim());
                // Type "2" marks these uploads; the article screen's image upload uses "3".
                httpParams.put("type", "2");
                httpParams.put("mark", mark);
                httpParams.put("location", locationObj.toString());
                Log.e("parem", httpParams.toString());
                httpRequester.upload(httpParams, pictureFiles.get(uploadIndex), null,
                        new PushPicturesUploadCallback(PushPicturesActivity.this,this, String.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    final void reportPlace(String data){
        HttpParams httpParams = new HttpParams();
        httpParams.put("place", data);
        HttpRequester httpRequester = new HttpRequester(ApiUrls.cachePlaceUrl);
        PushPicturesAreaCallback callback = new PushPicturesAreaCallback(this, String.class);
        httpRequester.post(httpParams, callback, false);
    }

    final void dismissProgress(){
        // Null-safe, so it can be called before any progress dialog exists or after one has
        // already closed.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    /**
     * Any message with what other than 0 shows a compression-failure toast. Every message, success
     * or not, resets flag to true.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0) {

            } else {
                Toast.makeText(AppContext.getInstance(), "图片压缩失败", Toast.LENGTH_SHORT).show();
            }
            flag = true;
        }
    };
    boolean flag = true;
    /*
    初始化定位
     */
    private void initLocation() {
        //声明LocationClient类
        locationClient = new com.baidu.location.LocationClient(getApplicationContext());
        //注册监听函数
        locationClient.registerLocationListener(locationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks the location SDK for a single fix.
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

    /**
     * Besides choosing the share platform, this also handles the title-bar back button by
     * finishing the screen.
     */
    public void btnClick(View view) {//分享控件点击的监听
        switch (view.getId()) {
            case R.id.bt_left_back:
                finish();
                break;
            case R.id.push_weixin:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case R.id.push_sina:
                shareMedia = SHARE_MEDIA.SINA;
                break;
            case R.id.push_qq:
                // QQ maps to QZONE and flips its icon. The last icon tapped decides the platform
                // used by share.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-null data is first forwarded to the share API. The code then branches on resultCode:
        // RESULT_OK is treated as pictures and 2 as a category.
        if (data != null) {//第三方分享
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> selectedPicture =
                        (ArrayList<String>) data.getSerializableExtra("intent_selected_picture");
                if (selectedPicture != null) {
                    Log.e("selectedPicture", selectedPicture.toString());
                    // New picks are appended, so earlier selections stay in the grid. Only the
                    // newly selected paths are passed to the compression thread.
                    pictures.addAll(selectedPicture);
                    pictureGrid.setAdapter(pictureAdapter);
                    pictureAdapter.setItems(pictures);

                    new Thread(new CompressImagesRunnable(PushPicturesActivity.this,selectedPicture)).start();
                }
            } else if(resultCode == 2){//分类信息
                className = data.getStringExtra("classString");
                // A missing "classId" extra becomes the string "0".
                classifyId = String.valueOf(data.getIntExtra("classId", 0));
                classText.setText(className);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.location_btn:
                Intent intent = new Intent(this, ClassificationActivity.class);
                // Type 2 marks a picture-post category request; the article screen passes 1.
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }
    boolean qqSelected = false, weixinSelected = false, sinaSelected = false;
}
