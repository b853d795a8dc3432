/*
 * Shows activity_about with its title set in init. btnClick starts an update check when the
 * about_update view is tapped.
 */
package com.example.wls.demo;

import android.view.View;
import android.widget.TextView;

import app.update.UpdateChecker;

import base.BaseActivity;

/**
 * 关于：应用名、版本和检查更新
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getViewResid() {
        return R.layout.activity_about;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.title_view)).setText(R.string.screen_about);
    }

    public void btnClick(View view) {
        if (view.getId() == R.id.about_update) {
            new UpdateChecker(this, true).checkUpdate();
        } else {
            // Every other view wired to btnClick finishes the activity.
            finish();
        }
    }
}
