/*
 * Shows and edits the logged-in user's profile. init fills the views from string extras of the
 * starting Intent and builds a masked phone number for the password prompt, while btnClick routes
 * each tap to an edit dialog, a picker, the picture chooser, the password prompt or the logout
 * prompt. Changes reach the server through HttpRequester: updateProfile posts a person value,
 * onActivityResult uploads a chosen portrait, and logout sends a GET. The changed flag, read when
 * leaving, decides whether the caller receives result code 103.
 */
package com.example.wls.demo;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseActivity;

import com.lzy.okhttputils.model.HttpParams;

import app.config.ApiUrls;
import app.config.UserPrefs;

import custem.BirthdayPicker;
import custem.SexPicker;

import httputils.request.HttpRequester;

import imagelib.DetailImageLoader;
import imagelib.SelectPictureActivity;

import java.io.File;

import app.update.PermissionHelper;

public class MyInformationActivity extends BaseActivity implements LogonSuccessListener, ActionCallback {
	TextView nicknameView;
	TextView signatureView;
	EditText nicknameEdit;
	EditText signatureEdit;
	private View dialogView;
	private TextView sexView, dateView, passwordView, titleView;
	private ImageView iconView;
	private TextView phoneView;
	/**
	 * When true, leaving by the back button or the back key sets result 103 for the caller; it is
	 * reset right after, so the result is set once per change. In this class it is only read and
	 * cleared.
	 */
	boolean changed = false;
	private String headUrl = "", description = "",userName = "",birthday="",sex="";
	String phoneNum = "";
	private String maskedPhone = "";
	private String passwordHint = "";
	/**
	 * Static handle to the live screen: set at the start of init, cleared in onDestroy, null at
	 * any other time.
	 */
	public static MyInformationActivity instance = null;

	@Override
	protected int getViewResid() {
		return R.layout.my_information_layout;

	}

	@Override
	public void init() {
		// Published before any view work, so the handle is valid for the whole life of the screen.
		instance = this;
		nicknameView = (TextView) findViewById(R.id.nickname);
		signatureView = (TextView) findViewById(R.id.signature);
		sexView = (TextView) findViewById(R.id.sex);
		dateView = (TextView) findViewById(R.id.date);
		passwordView = (TextView) findViewById(R.id.text_setpw);
		titleView = (TextView) findViewById(R.id.title_view);
		titleView.setText("个人资料");
		iconView = (ImageView) findViewById(R.id.image_icon);
		phoneView = (TextView) findViewById(R.id.phonenumer);
		findViewById(R.id.bt_right_to).setVisibility(View.GONE);
		// getStringExtra returns null for a missing key; the isEmpty checks below treat null like
		// an empty string, so a missing value leaves the layout's own text in place.
		headUrl=getIntent().getStringExtra("head_url");
		description=getIntent().getStringExtra("describe");
		userName=getIntent().getStringExtra("user_name");
		phoneNum=getIntent().getStringExtra("phone_num");
		sex=getIntent().getStringExtra("sex");
		birthday=getIntent().getStringExtra("birthday");
		// The default avatar is set first and is also the placeholder, so the icon is not blank
		// when headUrl is empty or while the remote image loads.
		iconView.setImageResource(R.drawable.head_icon);
		if (!TextUtils.isEmpty(headUrl))
		DetailImageLoader.displayImage(AppContext.getInstance(),headUrl,iconView,R.drawable.head_icon);
		if(!TextUtils.isEmpty(description))
		signatureView.setText(description);
		if(!TextUtils.isEmpty(userName))
		nicknameView.setText(userName);
		if(!TextUtils.isEmpty(phoneNum))
		phoneView.setText(phoneNum);
		if(!TextUtils.isEmpty(sex))
		sexView.setText(sex);
		if(!TextUtils.isEmpty(birthday))
		dateView.setText(birthday);
		// Keeps characters 0 to 2 and 9 to 10 with six stars between; for 13812345678 this gives
		// 138******78. substring needs the extra to hold at least 11 characters.
		if (!TextUtils.isEmpty(phoneNum)) {
			// Hide the middle digits of the phone number
			maskedPhone = phoneNum.substring(0, 3) + "******" + phoneNum.substring(9, 11);
		}
		// A non-null stored login password picks the alter-password label, otherwise the
		// set-password label; btnClick uses the same null test for passwordHint.
		if (UserPrefs.getInstance().getUserLogonPass() != null) {
			passwordView.setText(R.string.alter_password);
		}else{
			passwordView.setText(R.string.set_password);
		}
	}

	/**
	 * dialogView is replaced on each call, so it always refers to the dialog opened last; the
	 * field starts with the nickname now on screen.
	 */
	public void showNicknameDialog() {
		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_item, null);
		nicknameEdit = (EditText) dialogView.findViewById(R.id.edit_nickname);
		nicknameEdit.setText(nicknameView.getText().toString());
		new AlertDialog.Builder(this).setTitle("请输入用户名").setView(dialogView).setPositiveButton("确定", new UsernameSaveListener(this)).setNegativeButton("取消", null).show();
	}

	/**
	 * Sends the whole person value as one POST field to personUrl; the reply goes to
	 * ModifyResultCallback with String as the expected type.
	 */
	public void updateProfile(String person) {
		HttpRequester userinfoRequester = new HttpRequester(ApiUrls.personUrl);
		HttpParams params = new HttpParams();
		params.put("person", person);
		userinfoRequester.post(params, new ModifyResultCallback(this, String.class), false);
	}

	/**
	 * Same pattern as showNicknameDialog, pre-filled with the signature now shown.
	 */
	public void showSignatureDialog() {
		dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_item2, null);
		signatureEdit = (EditText) dialogView.findViewById(R.id.edit_signature);
		signatureEdit.setText(signatureView.getText().toString());
		new AlertDialog.Builder(this).setTitle("请输入签名").setView(dialogView).setPositiveButton("确定", new DescribeConfirmListener(this)).setNegativeButton("取消", null).show();
	}

	public void btnClick(View view) {
		switch (view.getId()) {
			case R.id.bt_left_back:
				if (changed) {
					setResult(103);
					changed = false;
				}
				finish();
				break;
			case R.id.image_icon:
				// The chooser opens only when requestStoragePermission returns true, asking for
				// one cropped picture under request code 0; otherwise the tap does nothing.
				if (new PermissionHelper().requestStoragePermission(this)) {
					startActivityForResult(new Intent(this, SelectPictureActivity.class).putExtra("intent_max_num", 1).putExtra("crop", true), 0);
				}
				break;
			case R.id.text_nickname:
				showNicknameDialog();
				break;
			case R.id.text_sex:
				new SexPicker().show(MyInformationActivity.this,sexView);
				break;
			case R.id.text_date:
				new BirthdayPicker().show(MyInformationActivity.this,dateView);
				break;
			case R.id.text_signature:
				showSignatureDialog();
				break;
			// The confirm message shows maskedPhone, which stays empty when the phone extra was
			// missing or empty.
			case R.id.text_alterpassword:
				if(UserPrefs.getInstance().getUserLogonPass()==null){
					passwordHint = "设置登录密码";
				}else{
					passwordHint = "修改登录密码";
				}
				new AlertDialog.Builder(this)
						.setTitle("修改登录密码")
						.setMessage("将给手机"+maskedPhone+"发送验证码")
						.setPositiveButton("确定", new MyInformationEditListener(this))
						.setNegativeButton("取消", new MyInformationDismissListener(this)).show();
				break;
			case R.id.text_backlogon:
				new AlertDialog.Builder(this)
						.setTitle("确定退出当前用户?")
						.setPositiveButton("是", new LogoutConfirmListener(this))
						.setNegativeButton("否", new MyInformationCancelListener(this)).show();

				break;
			default:
				break;
		}
	}

	/**
	 * GET to logoutUrl with no parameters; the activity is passed to ModifyQuietCallback as both
	 * context and listener.
	 */
	public void logout() {
		HttpRequester logoutRequester = new HttpRequester(ApiUrls.logoutUrl);
		HttpParams params = new HttpParams();
		logoutRequester.get(params, new ModifyQuietCallback<String>(this, this, String.class), false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 200 with data counts as a picked picture, whatever the requestCode. The
		// image is shown from its local path at once, then uploaded as a file with type 1 to
		// filesUrl.
		if (data != null&&resultCode==200)
		{
			final String selectedPicture=data.getStringExtra("PORTRAIT_FILE_PATH");
			Log.e("selectedPicture",selectedPicture);
			DetailImageLoader.displayImage(AppContext.getInstance(),selectedPicture, iconView, R.drawable.head_icon);
			HttpRequester profileRequester = new HttpRequester(ApiUrls.filesUrl);
			HttpParams params = new HttpParams();
			params.put("type", "1");
			profileRequester.upload(params,new File(selectedPicture), null, new ModifyCallback(this, this, String.class));
		}
	}

	/**
	 * The activity is handed as listener to the logout and upload callbacks; whenever onSuccess is
	 * called, the screen closes.
	 */
	@Override
	public void onSuccess() {
		finish();
	}

	/**
	 * The password dialog is done; nothing on this screen changes with it.
	 */
	@Override
	public void onComplete() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}
	/**
	 * The result is set before super handles the key, so the caller already has code 103 when the
	 * back key ends the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && changed) {
			setResult(103);
			changed = false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
