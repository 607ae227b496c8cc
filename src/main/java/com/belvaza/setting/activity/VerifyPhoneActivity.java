/*
 * Screen where the user types a verification code sent to a phone, in one of three scenes chosen
 * by the "from" extra: checking the old phone, checking a new phone, or changing a default
 * password. start passes the phone number and scene. initData sets the title and masked tip for
 * the scene, starts the resend countdown, and wires listeners to the code widget and the number
 * keyboard. A code can be requested again through sendCode, and an entered code is sent by
 * verifyOldCode, verifyPhoneCaptcha or verifyCaptcha, each with its own callback. resetResendView
 * and enableResend switch the resend control between counting down and clickable.
 */
package com.belvaza.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.common.lib.widget.NumberKeyboardWidget;
import com.belvaza.basebusiness.widget.VerificationCodeWidget;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.profile.GRZL010ReqData;
import com.belvaza.rest.entities.profile.GRZL011ReqData;
import com.belvaza.setting.model.PwdByCodeCheckReq;
import com.belvaza.setting.widget.RepeatSendVerifyView;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.TitleView;

/**
 * 校验手机号码Activity
 */
public class VerifyPhoneActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * These values are plain static ints compared with == in initData and sendCode; any other
	 * scene, including the default 0, matches none of them.
	 */
	public static int SCENE_OLD_PHONE = 1;
	public static int SCENE_NEW_PHONE = 2;
	public static int SCENE_DEFAULT_PWD = 3;

	private TitleView titleView;
	private TextView tipView;

	private TextView titleText;

	VerificationCodeWidget codeInput;
	String phone;
	RepeatSendVerifyView resendView;
	private LinearLayout voiceLayout;
	private NumberKeyboardWidget keyboard;

	int sendType;
	int scene;
	int cursorPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_setting_verify_phone);
		initView();
		initData();
	}

	private void initView() {
		titleView = (TitleView) findViewById(R.id.tv_titleView);
		titleView.getBackView().setOnClickListener(new VerifyPhoneFinishListener(this));
		titleText = (TextView) findViewById(R.id.tv_vf_title);
		tipView = (TextView) findViewById(R.id.tv_verify_tip1);

		codeInput = (VerificationCodeWidget) findViewById(R.id.vf_code);

		resendView = (RepeatSendVerifyView) findViewById(R.id.send_validationcode);
		voiceLayout = (LinearLayout) findViewById(R.id.ll_voicecode);
		voiceLayout.setOnClickListener(this);
		keyboard = (NumberKeyboardWidget) findViewById(net.drarara.pay.R.id.number_keyboard);
	}

	/**
	 * type is 1 from the resend control and 2 from the voice-code row. A from value other than the
	 * SCENE_* values leaves requestFrom null.
	 */
	void sendCode(int type, int from) {
		LoginManager requstManager = new LoginManager();
		String requestFrom = null;
		if (from == SCENE_OLD_PHONE) {
			requestFrom = "change_phone_old";
		} else if (from == SCENE_NEW_PHONE) {
			requestFrom = "change_phone_new";
		} else if (from == SCENE_DEFAULT_PWD) {
			requestFrom = "updateDefaultPwd";
		}
		requstManager.requestVerificationCode(phone, type, requestFrom);
		requstManager.setVerifyCallback(new VerifyPhoneSmsCallback(this));
	}

	public static void start(Activity activity, String phone, int from) {
		Intent intent = new Intent(activity, VerifyPhoneActivity.class);
		intent.putExtra("phone", phone);
		intent.putExtra("from", from);
		activity.startActivity(intent);
	}

	void verifyOldCode(String code) {
		// Sends only the code, with no phone number, and passes the code on to the callback as
		// well.
		PwdByCodeCheckReq checkReq = new PwdByCodeCheckReq();
		checkReq.setAuthcode(code);
		new SessionNetClient().postAsync(checkReq.getRequestMethod(), checkReq.toJsonString(),
                new VerifyPhoneCheckCallback(this, code));
	}

	/**
	 * Unlike verifyOldCode, this request carries the given phone number together with the captcha.
	 */
	void verifyPhoneCaptcha(String captcha, String phone) {
		GRZL011ReqData checkCodeReqData = new GRZL011ReqData();
		checkCodeReqData.setCaptcha(captcha);
		checkCodeReqData.setMobile(phone);
		new SessionNetClient().postAsync(checkCodeReqData.getRequestMethod(), checkCodeReqData.toJsonString(),
                new VerifyPhoneChangePwdCallback(this));
	}

	void setKeyboardVisible(boolean visible) {
		keyboard.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void initData() {
		titleView.setTitle("");
		phone = getIntent().getStringExtra("phone");
		// A missing extra gives 0, so no branch below runs and the title and tip keep their layout
		// text.
		scene = getIntent().getIntExtra("from", 0);

		if (scene == SCENE_OLD_PHONE) {
			titleText.setText(String.format(getResources().getString(R.string.setting_verify_phone_tit1e1)));
			// The phone number needs at least four characters, because both the first three and
			// the last four are cut out for the tip.
			tipView.setText(String.format(getResources().getString(R.string.setting_verify_phone_tip1),
					phone.substring(0, 3), phone.substring(phone.length() - 4, phone.length())));
		} else if (scene == SCENE_NEW_PHONE) {
			titleText.setText(String.format(getResources().getString(R.string.setting_verify_phone_tit1e)));
			tipView.setText(String.format(getResources().getString(R.string.setting_verify_phone_tip),
					phone.substring(0, 3), phone.substring(phone.length() - 4, phone.length())));
		} else if (scene == SCENE_DEFAULT_PWD) {
			titleText.setText(String.format(getResources().getString(R.string.setting_pwd_vf_titile)));
			tipView.setText(String.format(getResources().getString(R.string.setting_verify_phone_tip1),
					phone.substring(0, 3), phone.substring(phone.length() - 4, phone.length())));
		}

		resendView.setOnClickListener(this);
		// The countdown starts as soon as the screen opens, so resending is blocked until
		// VerifyPhoneResendListener or enableResend frees it.
		resetResendView();

		codeInput.setCodeTextSizePx(getResources().getDimension(R.dimen.text_68px));
		codeInput.setListener(new VerifyPhoneCodeListener(this));

		keyboard.setKeyListener(new VerifyPhoneKeyboardListener(this));
	}

	final void verifyCaptcha(String captcha) {
		// Sends only the captcha, with VerifyPhoneBindCallback handling the response.
		GRZL010ReqData grzl010ReqData = new GRZL010ReqData();
		grzl010ReqData.setCaptcha(captcha);
		new SessionNetClient().postAsync(grzl010ReqData.getRequestMethod(), grzl010ReqData.toJsonString(),
				new VerifyPhoneBindCallback(this));
	}

	final void goNextStep() {
		// Only records in preferences that the phone has been verified; no screen is opened here.
		getApplicationPreference().markPhoneVerified();
	}

	/**
	 * During the countdown the control is both disabled and not sendable.
	 */
	final void resetResendView() {
		resendView.setEnabled(false);
		resendView.setSendable(false);
		resendView.startCountDown(new VerifyPhoneResendListener(this));
	}

	final void enableResend() {
		// Stops the countdown first, so it cannot set the control back while it is being
		// re-enabled.
		resendView.stopCountDown();
		resendView.setSendable(true);
		resendView.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_validationcode:
			// Both rows resend for the current scene and differ only in type, which is 1 here and
			// 2 for the voice-code row.
			sendCode(1, scene);
			break;
		case R.id.ll_voicecode:
			sendCode(2, scene);
			break;
		default:
			break;
		}
	}
}
