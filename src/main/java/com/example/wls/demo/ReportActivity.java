/*
 * Shows nine report reasons as checkboxes and sends the checked ones for the user id passed in the
 * "userId" extra. init binds the views, and DownLoadData sets the title and send-button text and
 * colours. Tapping send with nothing checked only shows a toast. Otherwise submitReport joins the
 * checked labels with "|" and posts id and content to the report endpoint, and the reply goes to
 * ReportCallback.
 */
package com.example.wls.demo;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseActivity;

import com.lzy.okhttputils.model.HttpParams;

import app.config.ApiUrls;
import httputils.request.HttpRequester;

public class ReportActivity extends BaseActivity {
    private CheckBox reportItem1;
    private CheckBox reportItem2;
    private CheckBox reportItem3;
    private CheckBox reportItem4;
    private CheckBox reportItem5;
    private CheckBox reportItem6;
    private CheckBox reportItem7;
    private CheckBox reportItem8;
    private CheckBox reportItem9;
    private TextView titleView;
    private TextView rightButton;
    private String content;
    private String userId;

    @Override
    protected void init() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Null when the extra is absent, and then sent as the "id" value in that state.
        userId = getIntent().getStringExtra("userId");
        titleView = (TextView) findViewById(R.id.title_view);
        rightButton = (TextView) findViewById(R.id.bt_right_tv);
        reportItem1 = (CheckBox) findViewById(R.id.report_item1);
        reportItem2 = (CheckBox) findViewById(R.id.report_item2);
        reportItem3 = (CheckBox) findViewById(R.id.report_item3);
        reportItem4 = (CheckBox) findViewById(R.id.report_item4);
        reportItem5 = (CheckBox) findViewById(R.id.report_item5);
        reportItem6 = (CheckBox) findViewById(R.id.report_item6);
        reportItem7 = (CheckBox) findViewById(R.id.report_item7);
        reportItem8 = (CheckBox) findViewById(R.id.report_item8);
        reportItem9 = (CheckBox) findViewById(R.id.report_item9);
    }

    @Override
    protected void DownLoadData() {
        titleView.setTextSize(18);
        titleView.setText(R.string.report_cause);
        rightButton.setTextColor(Color.parseColor("#A3D6EE"));
        rightButton.setText(R.string.send);
    }

    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.bt_left_back:
                finish();
                break;
            case R.id.bt_right_to:
                // The request is blocked only when all nine boxes are unchecked.
                if(!reportItem1.isChecked() && !reportItem2.isChecked() && !reportItem3.isChecked() && !reportItem4.isChecked() &&
                        !reportItem5.isChecked() && !reportItem6.isChecked() && !reportItem7.isChecked() && !reportItem8.isChecked() &&
                        !reportItem9.isChecked()) {
                    Toast.makeText(AppContext.getInstance(), "请选择举报内容", Toast.LENGTH_SHORT).show();
                } else {
                    submitReport();
                }
                break;
            default:
                break;
        }
    }
    public void submitReport() {
        // 封装 request，调用 接口
        content = "";
        // Item 1 sets content without a separator, and each later item appends "|" and its label.
        // For example, with only items 2 and 5 checked, this gives "|<2>|<5>", which the step
        // below trims to "<2>|<5>".
        if(reportItem1.isChecked()) {
            content = reportItem1.getText().toString();
        }
        if(reportItem2.isChecked()) {
            content += "|" + reportItem2.getText().toString();
        }
        if(reportItem3.isChecked()) {
            content += "|" + reportItem3.getText().toString();
        }
        if(reportItem4.isChecked()) {
            content += "|" + reportItem4.getText().toString();
        }
        if(reportItem5.isChecked()) {
            content += "|" + reportItem5.getText().toString();
        }
        if(reportItem6.isChecked()) {
            content += "|" + reportItem6.getText().toString();
        }
        if(reportItem7.isChecked()) {
            content += "|" + reportItem7.getText().toString();
        }
        if(reportItem8.isChecked()) {
            content += "|" + reportItem8.getText().toString();
        }
        if(reportItem9.isChecked()) {
            content += "|" + reportItem9.getText().toString();
        }
        // 第一项未选中时去掉开头的分隔符
        if (content.startsWith("|")) {
            content = content.substring(1);
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", userId);
        httpParams.put("content", content);
        HttpRequester httpRequester = new HttpRequester(ApiUrls.reportUrl);
        // The callback gets this activity both as context and as the page it reports back to.
        ReportCallback callback = new ReportCallback(this, this, String.class);
        httpRequester.post(httpParams, callback, false);
    }

    @Override
    protected int getViewResid() {
        return R.layout.activity_report_layout;
    }
}
