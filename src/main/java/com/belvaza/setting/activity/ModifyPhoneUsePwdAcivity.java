/*
 * Asks the signed-in user for their current login password before a phone number change. It checks
 * the password length on the device, then sends the password to the server for verification.
 * onCreate inflates the layout, binds the views in initView, and then runs initData, which fills
 * the tip with the masked mobile number and wraps the input in a PasswordInputHelper. initData
 * also schedules ShowSoftInputRunnable to focus the field. A click on the next button validates
 * the text and calls verifyOldPassword, whose response goes to ModifyPhoneUsePwdSuccessCallback.
 */
package com.belvaza.setting.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.mobile.core.util.StringUtils;
import com.wanmei59.hieu.R;
import com.belvaza.net.SessionNetClient;
import com.belvaza.setting.model.ChangeUserPasswordCheckReq;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

public class ModifyPhoneUsePwdAcivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;
	private TextView tipView;
	/**
	 * Package-private because ShowSoftInputRunnable reads it directly to focus the field and show
	 * the keyboard.
	 */
	EditText pwdInput;
	private Button nextButton;

	private com.belvaza.basebusiness.business.PasswordInputHelper pwdHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_setting_modify_phone_pwd);
		initView();
		initData();
	}

	private void initData() {
		String mobile = getApplicationPreference().getUserInfo().getMobile();
		titleView.setTitle("");
		// Masks the number to its first three and last four characters, so "13812345678" shows as
		// "138" and "5678". The mobile number needs at least four characters, or substring throws
		// StringIndexOutOfBoundsException.
		tipView.setText(String.format(getResources().getString(R.string.setting_modify_pwd_tip1),
				mobile.substring(0, 3), mobile.substring(mobile.length() - 4, mobile.length())));
		// The helper must exist before any click, because verifyOldPassword reads the password
		// through it rather than from the EditText.
		pwdHelper = new com.belvaza.basebusiness.business.PasswordInputHelper(pwdInput);
		// The no-argument Handler posts to the current (main) thread's looper, so focusing and
		// showing the keyboard run 200 ms after onCreate.
		new Handler().postDelayed(new ShowSoftInputRunnable(this), 200);
	}

	private void initView() {
		titleView = (TitleView) findViewById(R.id.tv_titleView);
		titleView.getBackView().setOnClickListener(new ModifyPhoneUsePwdFinishListener(this));
		tipView = (TextView) findViewById(R.id.tv_pwd_tip1);
		pwdInput = (EditText) findViewById(R.id.et_modify_pwd);

		nextButton = (Button) findViewById(R.id.btnNextStep);
		nextButton.setOnClickListener(this);
	}

	private void verifyOldPassword() {
		ChangeUserPasswordCheckReq checkReq = new ChangeUserPasswordCheckReq();
		// The value sent is whatever pwdHelper.getPasswords() returns, not the raw string that
		// onClick length-checked.
		checkReq.setOldPassword(pwdHelper.getPasswords());
		new SessionNetClient().postAsync(checkReq.getRequestMethod(), checkReq.toJsonString(), new ModifyPhoneUsePwdSuccessCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnNextStep:
			String passwordString = pwdInput.getText().toString();
			if (StringUtils.isEmpty(passwordString)) {
				pwdInput.requestFocus();
				showToast("请输入您的登录密码");
				return;
			}

			// Accepts 6 to 18 characters inclusive: a 5-character password is rejected, and an
			// 18-character one goes on to the server check.
			if (passwordString.length() < 6 || passwordString.length() > 18) {
				pwdInput.requestFocus();
				showToast("密码长度不能小于6或者大于18位");
				return;
			}

			verifyOldPassword();

			break;
		default:
			break;
		}
	}
}
