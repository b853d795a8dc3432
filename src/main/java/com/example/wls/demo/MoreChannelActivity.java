package com.example.wls.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import fragment.LeftFragment;
import fragment.PositionListener;
import fragment.RightFragment;

/**
 * 更多频道：左侧频道菜单，右侧频道内容
 */
public class MoreChannelActivity extends BaseActivity implements PositionListener {
    private String[] channelNames = {"推荐", "热点", "图片", "视频"};

    public String[] getChannelNames() {
        return channelNames;
    }

    @Override
    protected int getViewResid() {
        return R.layout.activity_more_channel;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_view)).setText(R.string.screen_more_channel);
        getSupportFragmentManager().beginTransaction().add(R.id.left_change, new LeftFragment()).commit();
        onSelect(0);
    }

    @Override
    public void onSelect(int position) {
        RightFragment fragment = new RightFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", position);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.right_change, fragment).commit();
    }

    public void btnClick(View view) {
        finish();
    }
}
