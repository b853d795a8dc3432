/*
 * Runs the launch screen. init starts a one-shot location request, downloads the channel list only
 * when the local table is empty, and logs in again with the saved phone and password if the user
 * was logged in. DownLoadData then creates the handler and a timer that ticks every second. The
 * skip button and onDestroy both cancel that timer and remove message 1 from the handler. The
 * location listener, countdown task and request callbacks are separate classes that hold this
 * activity.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import app.config.ApiUrls;
import app.config.UserPrefs;
import app.update.PermissionHelper;

import base.BaseActivity;

import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.lzy.okhttputils.model.HttpParams;

import database.ClassificationManager;

import httputils.request.HttpRequester;

import java.util.Timer;

/**
 * Splash screen. It starts locating, fills the local channel table when empty, tries an automatic
 * login and runs a countdown.
 */
public class WelcomeActivity extends BaseActivity{
    Handler handler;
    Timer countdownTimer;
    /**
     * Starting value of the countdown, 3 seconds; this class only sets it.
     */
    int countdownSeconds = 3;
    ClassificationManager channelDao;
    Button skipButton;

    public com.baidu.location.LocationClient locationClient = null;
    /**
     * Created together with the field, so it exists before startLocating registers it with the
     * client.
     */
    public com.baidu.location.BDLocationListener locationListener = new WelcomeLocationListener(this);


    @Override
    protected int getViewResid() {
        return R.layout.activity_welcome_layout;
    }

    @Override
    protected void init() {
        super.init();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        skipButton = (Button) findViewById(R.id.btn_skip);
        startLocating();

        channelDao=new ClassificationManager(this);
        // Channels are downloaded only when the local table has no rows.
        if(channelDao.queryAll().size()<=0){
            loadChannels();
        }
        autoLogin();
    }

    @Override
    protected void DownLoadData() {
        // btnClick and onDestroy call methods on handler and countdownTimer, so they depend on
        // this method having run first.
        handler = new WelcomeHandler(this);
        startCountdown();
    }

    public void loadChannels(){
        HttpRequester httpRequester = new HttpRequester(ApiUrls.usedClassifyUrl);
        HttpParams httpParams = new HttpParams();
        // No parameters are sent. TitleCallback gets the full list type from TitleListToken.
        httpRequester.get(httpParams, new TitleCallback<>(this,new TitleListToken(this).getType()),false);
    }

    /**
     * Skip button. The timer is cancelled and its queued ticks dropped, so the countdown does not
     * keep running after this screen finishes.
     */
    public void btnClick(View v) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        countdownTimer.cancel();
        handler.removeMessages(1);
        this.finish();
    }

    private void startCountdown() {
        countdownTimer = new Timer();
        // A delay of 0 and a period of 1000 ms run the first tick at once and then one each
        // second, on the timer's own thread rather than the UI thread.
        countdownTimer.schedule(new WelcomeCountdownTask(this), 0, 1000);
    }

    @Override
    protected void onDestroy() {
        locationClient.stop();
        // Leaving by back also ends the countdown, so it opens no main screen later.
        countdownTimer.cancel();
        handler.removeMessages(1);
        super.onDestroy();
    }

    private void startLocating() {
        // Permission is requested without waiting for the answer, and the client is created and
        // started right after.
        new PermissionHelper().requestLocationPermission(WelcomeActivity.this);
        locationClient = new com.baidu.location.LocationClient(getApplicationContext());
        locationClient.registerLocationListener(locationListener);
        // 定位参数配置
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks the location client for a single fix instead of periodic updates.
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
     * The area string goes out as "place". This request uses post rather than get.
     */
    final void requestPlaceInfo(String area) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("place", area);
        Log.e("place", httpParams.toString());
        HttpRequester httpRequester = new HttpRequester(ApiUrls.cachePlaceUrl);
        httpRequester.post(httpParams, new WelcomeAreaCallback<String>(this,String.class), false);

    }

    private void autoLogin() {
        if (UserPrefs.getInstance().isLogin()) {
            // A logged-in flag without a saved password cannot be used to log in again, so the
            // flag is turned off instead.
            if (UserPrefs.getInstance().getUserLogonPass() != null) {
                HttpParams httpParams = new HttpParams();
                httpParams.put("login_type", 1 + "");
                httpParams.put("mobile", UserPrefs.getInstance().getUserPhone());
                httpParams.put("password", UserPrefs.getInstance().getUserLogonPass());
                HttpRequester httpRequester = new HttpRequester(ApiUrls.loginUrl);
                httpRequester.post(httpParams, new WelcomeCallback<String>(this,String.class),false);
            }else{
                UserPrefs.getInstance().setLogin(false);
            }
        }
    }


}
