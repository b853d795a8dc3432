/*
 * Settings page with a font-size choice dialog and a link to the about screen. init hides the
 * title bar's right button, binds the size label, sets the title and routes the back button to
 * onClick, which finishes the page. btnClick opens either the size dialog or AboutActivity.
 */
package com.example.wls.demo;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import base.BaseActivity;

/*
 * 个人中心 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /*
     * TextView 字体大小
     */
    TextView textSizeView;
    /**
     * 设置字体大小的数组
     */
    private String[] textSizeOptions = new String[]{"小字体", "中字体", "大字体", "超大字体"};


    /**
     * 显示文字大小选择对话框
     */
    public void showTextSizeDialog() {
        // Index 1 preselects the second of the four options each time the dialog opens. The choice
        // and the cancel button are handled by listener objects built with this activity.
        new AlertDialog.Builder(this).setSingleChoiceItems(textSizeOptions, 1, new FontSizeListener(this))
                .setNegativeButton("取消", new SettingCancelListener(this)).show();
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.setting_btn_text_size:
                showTextSizeDialog();
                Log.d("print", "btnClick: 大小");
                break;

            case R.id.setting_btn_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    @Override
    protected int getViewResid() {
        return R.layout.setting_layout;
    }

    /**
     *  初始化
     */
    @Override
    protected void init() {
        findViewById(R.id.bt_right_to).setVisibility(View.GONE);
        textSizeView = (TextView) findViewById(R.id.setting_text_size);
        findViewById(R.id.bt_left_back).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.title_view);
        titleText.setText(getString(R.string.setting));

    }
    /*
    点击返回按钮关闭本页面
     */
    @Override
    public void onClick(View view) {
        // Only the back button is given this listener, so any click here closes the page.
        finish();
    }


}
