/*
 * Shows a full-screen password logon dialog that displays itself from its constructor. Views are
 * looked up in onCreate. The logon button validates the phone and password fields, then posts them
 * with PasswordLogonCallback, which saves the user and closes the dialog. Dismissal goes through
 * dismissHandler, and a global-layout listener built with this dialog is attached to the content
 * layout. listener must be set through setCloseListener before the close button is used or a logon
 * succeeds, since both call it without a null check.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.config.ApiUrls;
import app.config.UserPrefs;
import bean.UserBean;

import com.lzy.okhttputils.model.HttpParams;

import httputils.request.HttpRequester;

public class PasswordLogonDialog extends Dialog implements View.OnClickListener, ActionCallback, ForgetPasswordCallback {
    Handler dismissHandler = new DismissHandler(this);   //处理dilog的消失
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
    public CloseListener listener;                                         //关闭监听
    Context context;
    LinearLayout dialogLayout;                               //定义管理的布局

    EditText phoneEdit;                                                     //定义电话号输入框
    EditText passwordEdit;                                                  //定义密码输入框

    private LinearLayout leftBackLayout;                 //定义左边返回键
    private ImageView rightImage;                            //定义右边关闭键

    int statusBarHeight;
    int keyboardHeightOffset;
    boolean layoutShifted;
    /**
     * Refers to this same dialog and is set in the constructor.
     */
    Dialog dialog;

    //定义构造函数
    public PasswordLogonDialog(Context context, int dialogTheme) {
        super(context, dialogTheme);
        this.context = context;
        dialog = this;

        // show() runs onCreate, so the views exist once the constructor returns. setCloseListener
        // can only be called after that, so listener is still null while the dialog first appears.
        showWithAnimation();
    }

    //登陆提交数据
    private void submitLogon() {
        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
            Toast.makeText(AppContext.getInstance(), context.getString(R.string.phone_null), Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(passwordEdit.getText().toString().trim())) {
            Toast.makeText(AppContext.getInstance(), context.getString(R.string.password_null), Toast.LENGTH_SHORT).show();
            return;
        }

        HttpParams params = new HttpParams();
        params.put("login_type", "1");
        // Emptiness is checked on trimmed text, but the untrimmed text is sent, so surrounding
        // spaces are posted as typed.
        params.put("mobile", phoneEdit.getText().toString());
        params.put("password", passwordEdit.getText().toString());

        // The cast requires the constructor's context to be an Activity; any other context throws
        // ClassCastException here.
        new HttpRequester(ApiUrls.loginUrl).post(params, new PasswordLogonCallback<UserBean>(
                PasswordLogonDialog.this, (Activity) context, UserBean.class), false);
    }

    //设置窗口动画并显示
    private void showWithAnimation() {
        // Set before show() so the animation applies to the opening.
        dialog.getWindow().setWindowAnimations(R.style.mystyleright);
        dialog.show();
    }

    //定义dilog消失的实现
    @Override
    public void onComplete() {
        listener.close();               //执行close方法
        dismissHandler.sendMessage(new Message());      //dilog消失
    }

    //定义距离顶部的边距
    public void setTopMargin(int marginTop) {
        // -1 is MATCH_PARENT for width and height; only the top margin varies, and a negative
        // value moves the layout up.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.setMargins(0, marginTop, 0, 0);
        dialogLayout.setLayoutParams(params);
    }

    //设置关闭监听
    public void setCloseListener(CloseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle yourDataBundle) {
        super.onCreate(yourDataBundle);

        //定义窗口所在视图
        setContentView(R.layout.activity_otherlogon_layout);
        initViews();
    }

    //初始化视图布局
    protected void initViews() {
        //定义左边返回按钮
        leftBackLayout = (LinearLayout) findViewById(R.id.bt_left_back);
        //定义右边按钮
        rightImage = (ImageView) findViewById(R.id.bt_right_img);
        phoneEdit = (EditText) findViewById(R.id.edit_phone);
        passwordEdit = (EditText) findViewById(R.id.edit_password);

        rightImage.setImageResource(R.drawable.close_img);
        findViewById(R.id.bt_left_back).setOnClickListener(this);
        findViewById(R.id.bt_right_to).setOnClickListener(this);
        findViewById(R.id.btn_vrft_logon).setOnClickListener(this);
        findViewById(R.id.btn_forget_password).setOnClickListener(this);
        findViewById(R.id.btn_logon).setOnClickListener(this);

        //定义管理的布局
        dialogLayout = (LinearLayout) findViewById(R.id.linear_dialog);
        //布局监听
        dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Read once here and kept in the field for later layout passes.
        statusBarHeight = AppContext.getStatusBarHeight(context);

        //用户手机号不为空，填入用户手机号
        if (!TextUtils.isEmpty(UserPrefs.getInstance().getUserPhone()))
            phoneEdit.setText(UserPrefs.getInstance().getUserPhone());
    }

    //点击事件监听
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_left_back:
            // Back and switching to code logon dismiss without calling the listener; only the
            // close button, a successful logon and onComplete call listener.close().
            case R.id.btn_vrft_logon:
                //发送消失信号
                dismissHandler.sendMessage(new Message());
                break;
            case R.id.bt_right_to:
                listener.close();
                dismissHandler.sendMessage(new Message());
                break;
            case R.id.btn_forget_password:
                // This dialog is the forget-password listener, so that flow's completion lands in
                // onComplete, which closes and dismisses this dialog too.
                new ForgetPasswordDialog(context, R.style.Dialog_Fullscreen).setListener(this);
                break;
            case R.id.btn_logon:
                submitLogon();
                break;
        }
    }
}
