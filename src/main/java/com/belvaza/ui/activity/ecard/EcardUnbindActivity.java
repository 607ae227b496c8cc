/*
 * Sends a verification code to the logged-in user's mobile, then posts the unbind request carrying
 * that code. onClick starts the flow and registers UnbindDialogCallback with the prompt text.
 * unbindCard is the package-visible step that opens the code dialog and posts
 * UnbindByYzmEcardReqData to EcardUnbindCallback. Within this class, unbindButton is re-enabled
 * only by the dialog's negative button.
 */
package com.belvaza.ui.activity.ecard;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belvaza.basebusiness.business.LoginManager;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.ecard.UnbindByYzmEcardReqData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.wanmei59.hieu.R;

/**
 * 解绑校园卡：确认后向绑定手机发送验证码，输入验证码提交解绑，成功以RESULT_OK结束。
 */
public class EcardUnbindActivity extends AppBaseActivity implements View.OnClickListener {

	Button unbindButton;
	UnbindHandler errorHandler = new UnbindHandler(this);
	private String phone;

	@Override
	protected int setContentViewId() {
		return R.layout.activity_ecard_unbind;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.ecard_unbind_title));
		LoginUserResult user = getLoginUser();
		// With no logged-in user the phone is an empty string, which then appears in the tip and
		// in the code request.
		phone = user == null ? "" : user.getMobile();
		((TextView) findViewById(R.id.ecard_unbind_tip)).setText(getString(R.string.ecard_unbind_tip, phone));
		unbindButton = (Button) findViewById(R.id.ecard_unbind_button);
		unbindButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The button is disabled on each attempt so repeated taps do not request more codes.
		unbindButton.setEnabled(false);
		LoginManager loginManager = new LoginManager();
		// 1 and "unBindingEcard" go to LoginManager as they are.
		loginManager.requestVerificationCode(phone, 1, "unBindingEcard");
		loginManager.setVerifyCallback(new UnbindDialogCallback(this, getString(R.string.ecard_verify_phone_tip, phone)));
	}

	/** 验证码已发送：输入验证码后提交解绑 */
	void unbindCard(String message) {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		final EditText codeInput = new EditText(this);
		codeInput.setHint(R.string.ecard_verify_phone_code_hint);
		codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		dialog.setTitle(message);
		dialog.setContentLayout(codeInput);
		dialog.setCancelEnabled(false);
		dialog.setPositiveButton(getString(R.string.ecard_verify_phone_submit), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = codeInput.getText().toString().trim();
				// An empty code only shows a toast and keeps the dialog open.
				if (TextUtils.isEmpty(code)) {
					showToastMessage(R.string.ecard_verify_phone_input);
					return;
				}
				dialog.dismiss();
				showProgressDialog(getString(R.string.ecard_bind_loading));
				UnbindByYzmEcardReqData reqData = new UnbindByYzmEcardReqData();
				// The captcha is the only field set on the request.
				reqData.setCaptcha(code);
				new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new EcardUnbindCallback(EcardUnbindActivity.this));
			}
		});
		dialog.setNegativeButton(null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				unbindButton.setEnabled(true);
			}
		});
		dialog.show();
	}
}
