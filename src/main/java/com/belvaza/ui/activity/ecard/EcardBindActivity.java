/*
 * Collects name, student or staff id and query password to bind a campus card. NfcInfoCallback and
 * NfcNameCallback are registered as the read and card-info listeners of BaseNFCActivity, so a card
 * tap feeds the form. bindEcard validates the input and posts the request to BindEcardCallback.
 * onBindSuccess, showMoreBind, showPhoneBind and showHintDialog are package-visible steps that
 * present the outcomes of binding. isBound decides whether leaving the screen reports RESULT_OK.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belvaza.ecard.activity.VerificationPhoneActivity;
import com.belvaza.ecard.dialog.MoreBindDialog;
import com.belvaza.ecard.model.BindEcardReqData;
import com.belvaza.ecard.model.GetBindEcardResult;
import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.widget.ConfirmDialog;
import com.wanmei59.hieu.R;

/**
 * 绑定校园卡：填写（或贴卡读出）姓名和学工号、输入查询密码后提交。
 * 可选extra "arg_target_pager" 指定绑定成功后去充值或虚拟校园卡。
 */
public class EcardBindActivity extends BaseNFCActivity {

	/** 绑卡手机验证的短信场景 */
	static String verifyScene = "bindEcardValidate";

	EditText nameText;
	EditText outIdText;
	private EditText passwordText;
	Button bindButton;
	View loadingView;
	View successView;
	private View formView;

	String cardName;
	/**
	 * Set when phone verification returns RESULT_OK. onBackClick turns it into the activity
	 * result.
	 */
	boolean isBound;

	/** 手机验证后再次提交绑定要用的姓名、学工号、密码 */
	String verifyParam1;
	String verifyParam2;
	String verifyParam3;

	/**
	 * Owns the delayed switch from the loading view to the success view. onDestroy clears its
	 * messages.
	 */
	private EcardBindHandler handler = new EcardBindHandler(this);

	@Override
	protected int setContentViewId() {
		return R.layout.activity_ecard_bind;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.ecard_bind_title));
		formView = findViewById(R.id.ecard_bind_form);
		nameText = (EditText) findViewById(R.id.ecard_bind_name);
		outIdText = (EditText) findViewById(R.id.ecard_bind_outid);
		passwordText = (EditText) findViewById(R.id.ecard_bind_password);
		bindButton = (Button) findViewById(R.id.ecard_bind_button);
		loadingView = findViewById(R.id.ecard_bind_loading);
		successView = findViewById(R.id.ecard_bind_success);
		bindButton.setOnClickListener(new EcardBindClickListener(this));
		setNfcReadListener(new NfcInfoCallback(this));
		setCardInfoListener(new NfcNameCallback(this));
	}

	void bindEcard() {
		// The fields are stored before validation, so even a rejected attempt overwrites the
		// values kept for phone verification.
		verifyParam1 = nameText.getText().toString().trim();
		verifyParam2 = outIdText.getText().toString().trim();
		verifyParam3 = passwordText.getText().toString().trim();
		if (TextUtils.isEmpty(verifyParam1) || TextUtils.isEmpty(verifyParam2) || TextUtils.isEmpty(verifyParam3)) {
			showToastMessage(R.string.ecard_bind_input_tip);
			return;
		}
		// Disabling the button before sending stops a second tap from posting a duplicate bind.
		bindButton.setEnabled(false);
		showProgressDialog(getString(R.string.ecard_bind_loading));
		BindEcardReqData reqData = new BindEcardReqData();
		reqData.setCardName(verifyParam1);
		reqData.setOutid(verifyParam2);
		reqData.setPassword(verifyParam3);
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new BindEcardCallback(this));
	}

	/** 绑定成功：先显示加载，稍后换成成功页 */
	void onBindSuccess() {
		formView.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
		// Message 0 reaches EcardBindHandler after 1000 ms, unless onDestroy removes it first.
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	/** 绑定成功提示框（有积分时显示积分），关掉即结束本页 */
	void showMoreBind(GetBindEcardResult result) {
		// A null result gives the dialog a null score.
		MoreBindDialog dialog = new MoreBindDialog(this, result == null ? null : result.getScore());
		dialog.setOnCloseListener(new BindFinishCallback(this));
		dialog.setOnDismissListener(new FinishOnDismissListener(this, dialog));
		dialog.show();
	}

	/** 需要验证绑定手机：发送短信验证码后进入验证页 */
	void showPhoneBind(String mobile) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		// mobile is filled into the verify-phone message string.
		dialog.setMessage(getString(R.string.ecard_bind_verify_phone, mobile));
		dialog.setPositiveButton(getString(R.string.ecard_bind_send_sms), new SendSmsClickListener(this, mobile, dialog));
		dialog.setNegativeButton(null, new DismissClickListener2(this, dialog));
		dialog.show();
	}

	/** 错误提示框，按钮文字决定打开帮助页或解绑申请页 */
	void showHintDialog(String message, String label, String url) {
		ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setMessage(message);
		dialog.setPositiveButton(label, new HelpLinkClickListener(this, label, url, dialog));
		dialog.setNegativeButton(null, new CancelDialogClickListener(this, dialog));
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful phone verification completes the bind, so the screen closes with RESULT_OK
		// directly.
		if (requestCode == VerificationPhoneActivity.REQUEST_CODE && resultCode == RESULT_OK) {
			isBound = true;
			setResult(RESULT_OK, new Intent());
			finish();
		}
	}

	@Override
	protected boolean onBackClick() {
		// Back always finishes here and returns true. The result depends only on isBound.
		setResult(isBound ? RESULT_OK : RESULT_CANCELED, new Intent());
		finish();
		return true;
	}

	@Override
	protected void onDestroy() {
		// Removing pending messages keeps the delayed success switch from touching a destroyed
		// screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
