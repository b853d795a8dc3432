/*
 * Shows a dialog where the user enters a captcha sent to a phone number and a new password, then
 * posts both to a server. The constructor shows the dialog at once, which runs onCreate. initViews
 * then wires the views, sends the first captcha and installs ChangePasswordLayoutListener to move
 * the layout when the soft keyboard opens. CaptchaSender reports the expected code through
 * onCaptchaReceived, and submitChangePassword compares the input against it before posting.
 * CaptchaCountDownTimer, the layout listener and DialogDismissHandler all read or write this
 * dialog's package-private fields.
 */
package com.example.wls.demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.config.ApiUrls;
import com.lzy.okhttputils.model.HttpParams;
import custem.CaptchaReceiver;
import custem.CaptchaSender;
import httputils.request.HttpRequester;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordDialog extends Dialog
        implements View.OnClickListener, CaptchaReceiver {
    Context context;
    private String phone;
    private EditText passwordEdit;
    Button sendCodeButton;
    EditText captchaEdit;
    private LinearLayout backLayout;
    private ImageView rightImage;
    private CaptchaSender captchaSender;
    /**
     * Set by onCaptchaReceived and compared with the trimmed captcha input when the user submits.
     */
    private String expectedCaptcha = "";
    private CaptchaCountDownTimer countDownTimer;
    /**
     * Called by the right-hand button before the dialog is dismissed, so it must be set through
     * setListener before that button is tapped.
     */
    public ActionCallback listener;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that builds this
     * dialog.
     */
    Handler dismissHandler = new DialogDismissHandler(this);
    /**
     * Points at this dialog until DialogDismissHandler dismisses it and sets it to null, after
     * which dismiss messages do nothing.
     */
    Dialog dialog;
    LinearLayout dialogLayout;
    int statusBarHeight;
    /**
     * Written once by the layout listener from the first keyboard gap it sees; stays 0 until then.
     */
    int keyboardOffset;
    /**
     * True while the layout is shifted up for the keyboard; the layout listener flips it so each
     * open or close is handled once.
     */
    boolean keyboardShown;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ChangePasswordLayoutListener(
            this);

    public ChangePasswordDialog(Context context, int theme, String phone) {
        super(context, theme);
        this.context = context;
        this.phone = phone;
        dialog = this;
        // dialog must be assigned before this call because showDialog uses it; show() runs
        // onCreate, so the views exist only after this line.
        showDialog();
    }

    private void submitChangePassword() {
        // The checks run in order and stop at the first failure, so at most one toast shows; a
        // null phone would throw on trim.
        if (TextUtils.isEmpty(phone.trim())) {
            Toast.makeText(AppContext.getInstance(),
                    context.getString(R.string.phone_null), Toast.LENGTH_SHORT)
                    .show();
        } else if (TextUtils.isEmpty(captchaEdit.getText().toString().trim())) {
            Toast.makeText(AppContext.getInstance(),
                    context.getString(R.string.captcha_null),
                    Toast.LENGTH_SHORT).show();
        } else if (!expectedCaptcha.equals(captchaEdit.getText().toString()
                .trim())) {
            Toast.makeText(AppContext.getInstance(),
                    context.getString(R.string.captcha_error),
                    Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("mobile", phone);
                jsonObject.put("password", passwordEdit.getText().toString());
                jsonObject.put("captcha", captchaEdit.getText().toString());
                HttpParams httpParams = new HttpParams();
                httpParams.put("jsonData", jsonObject.toString()); // 以json传递数据
                Log.d("print", "setPawwword");
                // PasswordCheckCallback handles the reply; context must be an Activity, or this
                // cast throws.
                new HttpRequester(ApiUrls.registerUrl).post(httpParams,
                        new PasswordCheckCallback(this,
                                (Activity) context, String.class), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showDialog() {
        dialog.getWindow().setWindowAnimations(R.style.mystyleright);// 设置窗口弹出动画
        dialog.show();
    }

    protected void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.bt_left_back);
        rightImage = (ImageView) findViewById(R.id.bt_right_img);
        sendCodeButton = (Button) findViewById(R.id.btn_forget_password);
        captchaEdit = (EditText) findViewById(R.id.edit_getvrft);
        passwordEdit = (EditText) findViewById(R.id.edit_password);
        // 60,000 ms with a 1,000 ms interval gives a 60-second lockout that ticks once a second.
        countDownTimer = new CaptchaCountDownTimer(this, 60000, 1000);
        // The receiver is set before the first send so the code reaches onCaptchaReceived.
        captchaSender = new CaptchaSender(phone, context);
        captchaSender.setCaptchaReceiver(this);
        // 发送验证码
        sendCaptcha();
        findViewById(R.id.bt_left_back).setOnClickListener(this);
        findViewById(R.id.bt_right_to).setOnClickListener(this);
        findViewById(R.id.btn_logon_report).setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        // 监听虚拟键盘打开
        dialogLayout = (LinearLayout) findViewById(R.id.linear_dialog);
        ViewTreeObserver vto= dialogLayout.getViewTreeObserver();
        // ChangePasswordLayoutListener reads dialogLayout, statusBarHeight and captchaEdit, so all of
        // them must be set before its first layout pass.
        vto.addOnGlobalLayoutListener(layoutListener);
        statusBarHeight = AppContext.getStatusBarHeight(context);
    }

    /**
     * Replaces dialogLayout's params with match-parent FrameLayout params, which assumes its
     * parent is a FrameLayout; a negative margin pulls the layout up.
     */
    public void setDialogTopMargin(int margin) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, margin, 0, 0);
        dialogLayout.setLayoutParams(params);
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCaptchaReceived(String captcha) {
        this.expectedCaptcha = captcha;
    }

    /**
     * Both branches send and start the timer only when phone has at least 11 characters, so a
     * 10-character number gets the true_phone toast. The first branch runs when the button shows
     * the resend text after a countdown; it skips the empty check, so an empty phone fails the
     * length test instead.
     */
    public void sendCaptcha() {
        if (sendCodeButton.getText().toString().trim().equals(context.getString(R.string.again_onclik))) {
            if (phone.length() >= 11) {
                captchaSender.sendCaptcha(phone);
                countDownTimer.start();
                // Disabled at once rather than waiting for the timer's first tick, so a quick
                // second tap cannot send a second code.
                sendCodeButton.setEnabled(false);
            } else {
                Toast.makeText(AppContext.getInstance(),
                        context.getString(R.string.true_phone),
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            if (!TextUtils.isEmpty(phone)) {
                if (phone.length() >= 11) {
                    captchaSender.sendCaptcha(phone);
                    countDownTimer.start();
                    sendCodeButton.setEnabled(false);
                } else {
                    Toast.makeText(AppContext.getInstance(),
                            context.getString(R.string.true_phone),
                            Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(AppContext.getInstance(),
                        context.getString(R.string.phone_nume),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logon_report:
                // 改变密码
                submitChangePassword();
                break;
            case R.id.bt_left_back:
                // Dismisses through the handler, which nulls dialog, so a repeated tap finds
                // nothing to dismiss.
                dismissHandler.sendMessage(new Message());
                break;
            case R.id.btn_forget_password:
                // 发送验证码
                sendCaptcha();
                break;
            case R.id.bt_right_to:
                // onComplete runs before the dismiss message is queued, and a null listener throws
                // here.
                listener.onComplete();
                dismissHandler.sendMessage(new Message());
                break;
        }
    }

    /**
     * Runs on the first show(), which the constructor triggers, so a captcha is sent as soon as
     * the dialog is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeword_layout);
        initViews();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A dismissed dialog is not shown again, so its countdown ends here.
        countDownTimer.cancel();
    }

}
