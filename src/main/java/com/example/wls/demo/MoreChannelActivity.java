/*
 * Shows the channel screen as two fragments: a fixed left menu and a right content pane that is
 * replaced on each selection. The left fragment reports the chosen index through onSelect, which
 * builds a new right fragment with that index as its "id" argument. init shows index 0 first.
 */
package com.example.wls.demo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

import database.Classification;
import database.ClassificationManager;

import fragment.LeftFragment;
import fragment.PositionListener;
import fragment.RightFragment;

import java.util.List;

/**
 * 更多频道：左侧频道菜单，右侧频道内容
 */
public class MoreChannelActivity extends BaseActivity implements PositionListener {
    /**
     * 本地频道表中的频道名（LeftFragment 在 new 出的实例上调用，故用 AppContext）
     */
    public String[] getChannelNames() {
        // Queries the table on every call; an empty table gives an empty array.
        List<Classification> channels = new ClassificationManager(AppContext.getInstance()).queryAll();
        String[] channelNames = new String[channels.size()];
        for (int i = 0; i < channelNames.length; i++) {
            channelNames[i] = channels.get(i).getName();
        }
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
        // replace removes the previous right fragment, so only one content pane is attached at a
        // time.
        getSupportFragmentManager().beginTransaction().replace(R.id.right_change, fragment).commit();
    }

    public void btnClick(View view) {
        finish();
    }
}
