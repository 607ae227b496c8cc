/*
 * Screen that replaces the account's phone number. readPhone validates the new number, and it
 * guards both code requests and submission. sendCode asks LoginManager for an SMS or voice code.
 * submit posts GRZL011 with the number and code, and ModifyMobileCallback receives the result.
 * countdown and canResend are shared between CountdownThread and onClick: while a countdown runs,
 * the SMS button is refused. saveMobile and clearLoginData are package-visible for the callbacks.
 */
package com.belvaza.ui.activity.mysetting;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.business.AccountStateHelper;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.rest.entities.profile.GRZL011ReqData;
import com.belvaza.ui.common.AppBaseActivity;

/**
 * 修改手机号：输入新手机号和验证码。成功后保存新号码并退出登录，用新号码重新登录。
 */
public class ModifyMobileActivity extends AppBaseActivity implements View.OnClickListener {

	private EditText phoneEdit;

	private EditText codeEdit;

	TextView sendCodeView;

	private TextView voiceCodeView;

	private Button submitButton;

	/**
	 * 重发倒计时(秒)
	 */
	int countdown = 90;

	/**
	 * CountdownThread clears this. While it is false, onClick refuses SMS resends, but voice codes
	 * are never gated.
	 */
	boolean canResend = true;

	/**
	 * Built with the activity, so messages from CountdownThread are handled on the thread that
	 * created it.
	 */
	private Handler countdownHandler = new ModifyMobileHandler(this);

	/**
	 * Counts countdown down to 0 once per second, and stops once the screen is closing; views are
	 * only touched through ModifyMobileHandler.
	 */
	class CountdownThread extends Thread {
		@Override
		public void run() {
			// Starting from 90, this loop runs 90 times, about 90 seconds, posting 90 messages
			// before countdown reaches 0.
			while (countdown > 0 && !isFinishing()) {
				// Set on every pass, so a resend stays blocked for the whole countdown.
				canResend = false;
				countdown--;
				// Message 1 hands the tick to ModifyMobileHandler, so this background thread never
				// touches views itself.
				countdownHandler.sendEmptyMessage(1);
				try {
					sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_modify_mobile;
	}

	@Override
	protected void onCreate() {
		setTitleMessage("修改手机号");
		phoneEdit = (EditText) getViewById(R.id.modify_mobile_phone);
		codeEdit = (EditText) getViewById(R.id.modify_mobile_code);
		sendCodeView = (TextView) getViewById(R.id.modify_mobile_send);
		voiceCodeView = (TextView) getViewById(R.id.modify_mobile_voice);
		submitButton = (Button) getViewById(R.id.modify_mobile_submit);
		sendCodeView.setOnClickListener(this);
		voiceCodeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Returns the new number, or null after a toast when it is empty, malformed or the current one.
	 */
	private String readPhone() {
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			showToastMessage("请输入新的手机号");
			return null;
		}
		// matches needs the whole string to fit: a 1 followed by ten digits, eleven digits in all.
		// A number with a country prefix or spaces inside fails.
		if (!phone.matches("^1[0-9]{10}")) {
			showToastMessage("用户手机号格式不正确");
			return null;
		}
		LoginUserResult user = getApplicationPreference().getUserInfo();
		// With no stored user, the same-number check is skipped.
		if (user != null && phone.equals(user.getMobile())) {
			showToastMessage("手机号相同，请重新输入");
			return null;
		}
		return phone;
	}

	/**
	 * 1：短信验证码，2：语音验证码
	 */
	private void sendCode(int type) {
		String phone = readPhone();
		if (phone == null) {
			return;
		}
		LoginManager manager = new LoginManager();
		// Type 1 gets the SMS callback; any other value gets the voice callback.
		manager.setVerifyCallback(type == 1 ? new SmsCodeCallback(this) : new VoiceCodeCallback(this));
		manager.requestVerificationCode(phone, type, "change_phone_new");
	}

	private void submit() {
		String phone = readPhone();
		if (phone == null) {
			return;
		}
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			showToastMessage("请输入验证码");
			return;
		}
		GRZL011ReqData data = new GRZL011ReqData();
		data.setCaptcha(code);
		data.setMobile(phone);
		// The validated number travels with the callback so it can be saved once the server
		// accepts it.
		new SessionNetClient().postAsync(data.getRequestMethod(), data.toJsonString(),
				new ModifyMobileCallback(this, phone));
	}

	@Override
	public void onClick(View v) {
		if (v == sendCodeView) {
			// Only the SMS button checks canResend.
			if (!canResend) {
				showToastMessage("请稍等");
			} else {
				sendCode(1);
			}
		} else if (v == voiceCodeView) {
			sendCode(2);
		} else if (v == submitButton) {
			submit();
		}
	}

	/**
	 * 保存新手机号，作为下次登录的帐号
	 */
	final void saveMobile(String mobile) {
		// The stored user record is updated only if one exists.
		LoginUserResult user = getApplicationPreference().getUserInfo();
		if (user != null) {
			user.setMobile(mobile);
			getApplicationPreference().setUserInfo(user);
		}
		// The login name is always set, so the next login prefills the new number.
		getApplicationPreference().setLoginName(mobile);
	}

	/**
	 * 清除登录状态（保留登录帐号）
	 */
	final void clearLoginData() {
		AccountStateHelper.clearState(this);
	}
}
