/*
 * Collects the SMS code during card binding and submits the bind request again with the name,
 * number and password passed in through start. start puts the phone, the scene and three params
 * into extras and opens this screen for result. onCreate reads only the phone and the scene; the
 * params are read from the intent at submit time. One click handler serves both buttons: resend
 * asks for a new code, and submit posts BindEcardReqData. A reply whose code is neither 1 nor
 * 80010063 stores the returned user and finishes with RESULT_OK.
 */
package com.belvaza.ecard.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.ecard.model.BindEcardReqData;
import com.belvaza.ecard.model.BindEcardResponseDataNew;
import com.belvaza.ecard.model.GetBindEcardResult;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.utils.shortcut.ShortcutHelper;
import com.wanmei59.hieu.R;

/**
 * 绑卡时验证绑定手机：输入短信验证码后带着姓名、学工号、密码再次提交绑定，成功即RESULT_OK返回。
 */
public class VerificationPhoneActivity extends AppBaseActivity implements View.OnClickListener {

	/**
	 * Request code that start passes to startActivityForResult.
	 */
	public static final int REQUEST_CODE = 1103;

	private static final String EXTRA_PHONE = "phone";
	private static final String EXTRA_SCENE = "scene";
	private static final String EXTRA_PARAM1 = "param1";
	private static final String EXTRA_PARAM2 = "param2";
	private static final String EXTRA_PARAM3 = "param3";

	private EditText codeInput;
	private Button submitButton;
	private String phone;
	private String scene;

	/**
	 * param1 becomes the card name, param2 the outid and param3 the password. This order must
	 * match what onClick reads back.
	 */
	public static void start(Activity activity, String phone, String scene, String param1, String param2, String param3) {
		Intent intent = new Intent(activity, VerificationPhoneActivity.class);
		intent.putExtra(EXTRA_PHONE, phone);
		intent.putExtra(EXTRA_SCENE, scene);
		intent.putExtra(EXTRA_PARAM1, param1);
		intent.putExtra(EXTRA_PARAM2, param2);
		intent.putExtra(EXTRA_PARAM3, param3);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_ecard_verification_phone;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.ecard_verify_phone_title));
		// The phone fills the tip text and is also the number that resend sends the code to.
		phone = getIntent().getStringExtra(EXTRA_PHONE);
		scene = getIntent().getStringExtra(EXTRA_SCENE);
		((TextView) findViewById(R.id.verify_phone_tip)).setText(getString(R.string.ecard_verify_phone_tip, phone));
		codeInput = (EditText) findViewById(R.id.verify_phone_code);
		submitButton = (Button) findViewById(R.id.verify_phone_submit);
		submitButton.setOnClickListener(this);
		findViewById(R.id.verify_phone_resend).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The resend branch returns early, so it never reads the code input or disables the submit
		// button.
		if (v.getId() == R.id.verify_phone_resend) {
			LoginManager loginManager = new LoginManager();
			loginManager.requestVerificationCode(phone, 1, scene);
			loginManager.setVerifyCallback(new LoginManager.VerificationCallback() {
				@Override
				public void onVerifyCodeSent(int verifyType) {
					showToastMessage("发送短信验证码成功");
				}

				@Override
				public void onVerifyCodeFailed(String message) {
					showToastMessage(message);
				}
			});
			return;
		}
		String code = codeInput.getText().toString().trim();
		// An empty or all-space code stops here, before any dialog or request.
		if (TextUtils.isEmpty(code)) {
			showToastMessage(R.string.ecard_verify_phone_input);
			return;
		}
		// The button stays disabled until a reply arrives, so a second tap cannot post twice.
		// Every reply path enables it again.
		submitButton.setEnabled(false);
		showProgressDialog(getString(R.string.ecard_bind_loading));
		BindEcardReqData reqData = new BindEcardReqData();
		reqData.setCardName(getIntent().getStringExtra(EXTRA_PARAM1));
		reqData.setOutid(getIntent().getStringExtra(EXTRA_PARAM2));
		reqData.setPassword(getIntent().getStringExtra(EXTRA_PARAM3));
		reqData.setCaptcha(code);
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback<GetBindEcardResult>() {
			@Override
			public ResponseData<GetBindEcardResult> createResponseData() {
				return new BindEcardResponseDataNew();
			}

			@Override
			public void onSuccess(GetBindEcardResult result) {
				closeProgressDialog();
				// The button is enabled again before the code check, so a code-1 or 80010063 reply
				// still lets the user retry.
				submitButton.setEnabled(true);
				// 码1为已被他人绑定，码80010063为仍需验证，其余视为绑定成功
				if (result.getCode_() == 1 || result.getCode_() == 80010063) {
					showToastMessage(result.getMessage_());
					return;
				}
				// The user is registered and saved before the change broadcast, so the broadcast
				// goes out only after both stores hold the new user.
				addLoginUserBeanToFactory(result.getUser());
				getApplicationPreference().setUserInfo(result.getUser());
				setUserInfoChangeBroadcast();
				ShortcutHelper.getInstance().updateDynamicShortcuts();
				// The returned intent carries no data; the caller learns only that binding
				// succeeded.
				setResult(RESULT_OK, new Intent());
				finish();
			}

			@Override
			public void onFailure(String errorMsg) {
				closeProgressDialog();
				submitButton.setEnabled(true);
				showToastMessage(errorMsg);
			}

			@Override
			public void onError(Exception e) {
				// Exceptions go through onFailure, which closes the dialog and enables the button
				// again.
				onFailure(e.getMessage());
			}
		});
	}
}
