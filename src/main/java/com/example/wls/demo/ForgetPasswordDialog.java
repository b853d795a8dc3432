/*
 * A full-screen dialog that asks for a phone number and opens a ChangePasswordDialog for that
 * number, registering itself as that dialog's listener. It shows itself from the constructor, so
 * creating it is enough to display it. Close paths go through dismissHandler, which dismisses once
 * and then clears the dialog field. onComplete, called back from the change-password step, uses
 * the same path.
 */
package com.example.wls.demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ForgetPasswordDialog extends Dialog implements View.OnClickListener,
		ActionCallback {

	/**
	 * Points to this dialog until the handler dismisses it and sets it to null, so a second
	 * dismiss message finds null and does nothing.
	 */
	Dialog dialog;
	private EditText phoneEdit;
	private LinearLayout leftBackView;
	private ImageView rightImage;
	public ForgetPasswordCallback listener;
	private Context context;
	Handler dismissHandler = new ForgetPasswordHandler(this);

	public ForgetPasswordDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		dialog = this;
		showWindow();
	}
	
	private void showWindow() {
		dialog.getWindow().setWindowAnimations(R.style.mystyleright);
		dialog.show();
	}

	@Override
	public void onComplete() {
		// Posting a message instead of dismissing directly runs the dismiss on the looper of the
		// thread that created the dialog.
		dismissHandler.sendMessage(new Message());
	}

	public void setListener(ForgetPasswordCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_password_layout);
		initViews();
	}

	protected void initViews() {
		leftBackView = (LinearLayout) findViewById(R.id.bt_left_back);
		rightImage = (ImageView) findViewById(R.id.bt_right_img);
		phoneEdit = (EditText) findViewById(R.id.edit_phonenum);
		findViewById(R.id.bt_left_back).setOnClickListener(this);
		findViewById(R.id.bt_right_to).setOnClickListener(this);
		findViewById(R.id.btn_logon_next).setOnClickListener(this);
		rightImage.setImageResource(R.drawable.close_img);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_right_to:
			// The listener is told first, before the dismiss message is handled.
			listener.onComplete();
			dismissHandler.sendMessage(new Message());
			break;
		case R.id.bt_left_back:
			dismissHandler.sendMessage(new Message());
			break;
		case R.id.btn_logon_next:
			// Only emptiness is checked here. The phone text is passed on untrimmed.
			if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
				Toast.makeText(AppContext.getInstance(), context.getString(R.string.phone_null), Toast.LENGTH_SHORT).show();
			} else {
				new ChangePasswordDialog(context, R.style.Dialog_Fullscreen,
						phoneEdit.getText().toString()).setListener(this);
			}
			break;
		default:
			break;
		}
	}
}
