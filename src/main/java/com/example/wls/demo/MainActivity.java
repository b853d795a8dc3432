/*
 * Runs the home screen: a ViewPager of channel tabs built from the local classification table,
 * with page 0 for channel management and one list page for each other channel. init wires the
 * pager, adapter and tab strip, then loadChannels refills the fragments and titles lists the
 * adapter was given, so tabs change by rebuilding those lists and notifying the adapter. The
 * title-bar buttons open city selection, search, the personal centre, or, depending on logon, the
 * publish-type or logon dialog. The city result and a two-press back exit are also handled here.
 */
package com.example.wls.demo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.config.UserPrefs;
import app.update.UpdateChecker;

import base.BaseActivity;

import database.Classification;
import database.ClassificationManager;

import dialog.PushTypeDialog;
import dialog.PushTypeListener;

import fragment.CaegoryFragment;
import fragment.FragmentList;
import fragment.OnPositionSelectedListener;

import httputils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 首页：每个本地频道一页，第0页是频道管理
 */
public class MainActivity extends BaseActivity implements OnPositionSelectedListener, PushTypeListener, LogonSuccessListener {
    public static boolean isFirstLaunch = true;
    /**
     * Static and public; this class only writes it, from the city screen's result.
     */
    public static String selectedCityId;
    public static String currentClassify;
    /**
     * Static, so it is shared by every instance of this activity; this class only ever sets it to
     * true.
     */
    static boolean exitConfirmPending = false;
    View pushImageButton;
    private TextView cityView;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private MainPagerAdapter adapter;
    /**
     * The adapter holds these same list objects, so loadChannels clears and refills them in place
     * rather than replacing them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected int getViewResid() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        cityView = (TextView) findViewById(R.id.main_city);
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getUserLocationAddress())) {
            cityView.setText(UserPrefs.getInstance().getUserLocationAddress());
        }
        pushImageButton = findViewById(R.id.push_img_btn);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tab_strip);
        adapter = new MainPagerAdapter(this, getSupportFragmentManager(), fragments, this, titles);
        viewPager.setAdapter(adapter);
        // Must follow setAdapter, since loadChannels notifies the adapter and binds the tab strip
        // to the pager.
        loadChannels();
        tabStrip.setOnPageChangeListener(new MainPageChangeListener(this));
        // With fewer than two channels, ViewPager clamps this to the last page.
        viewPager.setCurrentItem(1);  // 打开“推荐”
    }

    @Override
    protected void DownLoadData() {
        new UpdateChecker(this, false).checkUpdate();
    }

    /**
     * 按本地频道表建立标签页
     */
    private void loadChannels() {
        fragments.clear();
        titles.clear();
        List<Classification> channels = new ClassificationManager(this).queryAll();
        for (int i = 0; i < channels.size(); i++) {
            titles.add(channels.get(i).getName());
            // Index 0 gets the category management fragment; every other index gets a list
            // fragment numbered by that same index.
            fragments.add(i == 0 ? new CaegoryFragment() : FragmentList.newInstance(i));
        }
        adapter.notifyDataSetChanged();
        // Rebinds the tab strip so it builds tabs for the new page count and titles.
        tabStrip.setViewPager(viewPager);
    }

    /**
     * 频道管理的回调：-1 频道有增删，否则跳到“我的频道”中选中的那一页（第0页是“分类”）
     */
    @Override
    public void onPositionSelected(int position) {
        if (position < 0) {
            loadChannels();
        } else {
            // For example, selected position 2 opens pager page 3.
            viewPager.setCurrentItem(position + 1);
        }
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.main_city:
                // Request code 1; onActivityResult ignores the request code and checks only for
                // result code 2.
                startActivityForResult(new Intent(this, CityActivity.class), 1);
                break;
            case R.id.main_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.main_my_home:
                startActivity(new Intent(this, MyHomeActivity.class));
                break;
            case R.id.push_img_btn:
                // Logged-in users get the publish-type dialog; others get the logon dialog, whose
                // success callback does nothing here.
                if (UserPrefs.getInstance().isLogin()) {
                    new PushTypeDialog(this, R.style.no_frame_dialog).setListener(this);
                } else {
                    new LogonDialog(this, R.style.Dialog_Fullscreen).setListener(this);
                }
                break;
        }
    }

    /**
     * 登录框关闭：首页不随登录变化
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onPushTypeSelected(int type) {
        // Type 1 opens the article editor; any other value opens the picture publisher.
        startActivity(new Intent(this, type == 1 ? PushArticleActivity.class : PushPicturesActivity.class));
    }

    /**
     * 城市选择返回2：记下城市，页面回到前台时按新地区刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent or any other result code leaves the city unchanged.
        if (resultCode == 2 && data != null) {
            selectedCityId = data.getStringExtra("id");
            cityView.setText(data.getStringExtra("name"));
        }
    }

    /**
     * 两秒内连按两次返回键退出
     */
    @Override
    public void onBackPressed() {
        if (exitConfirmPending) {
            super.onBackPressed();
            return;
        }
        exitConfirmPending = true;
        Toast.makeText(this, R.string.screen_exit_tip, Toast.LENGTH_SHORT).show();
        // Until the flag is cleared, the next back press goes straight to super.onBackPressed().
        // The task is given this activity and runs 2000 ms later on the Timer's own thread.
        new Timer().schedule(new MainResetTask(this), 2000);
    }
}
