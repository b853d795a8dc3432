/*
 * A full-screen logon dialog where the user requests a captcha for a phone number and signs in
 * with phone plus captcha. It shows itself from the constructor and builds its views in onCreate.
 * Before posting the logon, it compares the typed captcha with the one CaptchaSender delivers
 * through onCaptchaReceived. LogonCallback, CaptchaTimer, LogonHandler and LogonLayoutListener
 * read or change its package-private fields. The close button, close() and a successful logon each
 * call listener.onSuccess() and then send a message to dismissHandler.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.config.ApiUrls;
import app.config.UserPrefs;

import bean.UserBean;

import com.lzy.okhttputils.model.HttpParams;

import custem.CaptchaReceiver;
import custem.CaptchaSender;

import httputils.request.HttpRequester;

/**
 * 登录 注册
 */
public class LogonDialog extends Dialog implements View.OnClickListener, com.nineoldandroids.animation.Animator.AnimatorListener, CloseListener, CaptchaReceiver {

	EditText phoneEdit;
	private CaptchaSender verificationSender;
	private CaptchaTimer captchaTimer;
	EditText captchaEdit;
	Button captchaButton;
	private LinearLayout leftBackView;
	private ImageView rightImage;
	/**
	 * The captcha delivered by the sender. It stays null until onCaptchaReceived runs, and
	 * String.equals(null) is false, so submitLogon rejects every input until then.
	 */
	private String captcha;
	/**
	 * The same object as this. LogonHandler sets it to null after dismissing, so later dismiss
	 * messages do nothing.
	 */
	Dialog dialog;
	Context context;
	Handler dismissHandler = new LogonHandler(this);
	public LogonSuccessListener listener;

	/**
	 * Set in initViews and used by LogonLayoutListener as the unit for its keyboard threshold.
	 */
	int statusBarHeight = 0;
	/**
	 * Stays 0 until LogonLayoutListener first sees a height gap larger than the status bar, then
	 * holds that gap minus the status bar height.
	 */
	int keyboardHeightDiff = 0;

	/**
	 * True while the layout is lifted for the keyboard. LogonLayoutListener flips it so the lift
	 * and the restore each run once per keyboard show or hide.
	 */
	boolean layoutShifted = false;
	LinearLayout dialogLayout;

	/**
	 * Created with the field, but only registered on dialogLayout in initViews.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LogonLayoutListener(this);

	public LogonDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		dialog = this;
		showWindow();
	}

	/**
	 * Checks run in order and stop at the first failure: empty phone, empty captcha, then a
	 * mismatch with the delivered captcha. Each failure has its own toast and sends no request.
	 */
	private void submitLogon() {
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			Toast.makeText(AppContext.getInstance(),
					context.getString(R.string.phone_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(captchaEdit.getText().toString().trim())) {
			Toast.makeText(AppContext.getInstance(),
					context.getString(R.string.captcha_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (!captchaEdit.getText().toString().trim().equals(captcha)) {
			Toast.makeText(AppContext.getInstance(),
					context.getString(R.string.captcha_error),
					Toast.LENGTH_SHORT).show();
			return;
		}
		HttpParams params = new HttpParams();
		params.put("login_type", "4");
		params.put("mobile", phoneEdit.getText().toString());
		// The typed captcha is sent in the password field.
		params.put("password", captchaEdit.getText().toString());
		HttpRequester requester = new HttpRequester(ApiUrls.loginUrl);
		// The context must be an Activity, or this cast throws.
		requester.post(params, new LogonCallback<UserBean>(this,
				(Activity)context, UserBean.class), false);
	}

	private void showWindow() {
		dialog.getWindow().setWindowAnimations(R.style.mystyle);
		dialog.show();
	}

	protected void initViews() {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		leftBackView = (LinearLayout) findViewById(R.id.bt_left_back);
		rightImage = (ImageView) findViewById(R.id.bt_right_img);
		phoneEdit = (EditText) findViewById(R.id.phonenumer);
		captchaEdit = (EditText) findViewById(R.id.verification);
		captchaButton = (Button) findViewById(R.id.btn_getvrification);
		// 60000 ms in 1000 ms steps, about sixty label updates before onFinish restores the retry
		// text.
		captchaTimer = new CaptchaTimer(this, 60000L, 1000L);
		// Built with the phone text as it stands when the views are created. sendCaptcha later
		// receives the current number explicitly.
		verificationSender = new CaptchaSender(phoneEdit.getText().toString()
				.trim(), context);
		verificationSender.setCaptchaReceiver(this);
		leftBackView.setVisibility(View.GONE);
		rightImage.setImageResource(R.drawable.close_img);
		findViewById(R.id.bt_right_to).setOnClickListener(this);
		findViewById(R.id.btn_other_logon).setOnClickListener(this);
		findViewById(R.id.btn_logon_lv).setOnClickListener(this);
		captchaButton.setOnClickListener(this);
		dialogLayout = (LinearLayout) findViewById(R.id.linear_dialog);
		dialogLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		statusBarHeight = AppContext.getStatusBarHeight(context);
		// Prefills the phone number that a previous logon saved, when there is one.
		if (!TextUtils.isEmpty(UserPrefs.getInstance().getUserPhone())) {
			phoneEdit.setText(UserPrefs.getInstance().getUserPhone());
		}
	}

	/**
	 * Replaces the layout params with MATCH_PARENT (-1) width and height and only a top margin, so
	 * the other margins from the original params are dropped.
	 */
	public void setTopMargin(int margin) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
		params.setMargins(0, margin, 0, 0);
		dialogLayout.setLayoutParams(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logon_layout);
		initViews();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A dismissed dialog is not shown again, so its countdown ends here.
		captchaTimer.cancel();
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {

	}

	public void setListener(LogonSuccessListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCaptchaReceived(String captcha) {
		this.captcha = captcha;
	}

	@Override
	public void close() {
		listener.onSuccess();
		dismissHandler.sendMessage(new Message());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The button text picks the path. Once the timer has finished, the text is again_onclik
		// and only the length is checked. Otherwise a blank phone is refused first with its own
		// toast.
		case R.id.btn_getvrification:
			if (captchaButton.getText().toString().trim()
					.equals(context.getString(R.string.again_onclik))) {
				// length() counts raw characters, so any input of 11 or more passes. For example,
				// 10 digits is refused.
				if (phoneEdit.length() < 11) {
					Toast.makeText(AppContext.getInstance(),
							context.getString(R.string.true_phone),
							Toast.LENGTH_SHORT).show();
				} else {
					verificationSender.sendCaptcha(phoneEdit.getText().toString());
					// Starting the timer and disabling the button block a second request until
					// onFinish re-enables it.
					captchaTimer.start();
					captchaButton.setEnabled(false);
				}
			} else if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
				if (phoneEdit.length() < 11) {
					Toast.makeText(AppContext.getInstance(),
							context.getString(R.string.true_phone),
							Toast.LENGTH_SHORT).show();
				} else {
					verificationSender.sendCaptcha(phoneEdit.getText().toString());
					captchaTimer.start();
					captchaButton.setEnabled(false);
				}
			} else {
				Toast.makeText(AppContext.getInstance(),
						context.getString(R.string.phone_nume),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.bt_right_to:
			listener.onSuccess();
			dismissHandler.sendMessage(new Message());
			break;
		case R.id.btn_logon_lv:
			submitLogon();
			break;
		case R.id.btn_other_logon:
			// This dialog stays open. The password dialog reports back through close().
			PasswordLogonDialog dialog = new PasswordLogonDialog(context,
					R.style.Dialog_Fullscreen);
			dialog.setCloseListener(this);
			break;
		default:
			break;
		}

	}

}
