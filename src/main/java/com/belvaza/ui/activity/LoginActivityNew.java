/*
 * Runs the password login screen. initViews wires the account and password fields, the clear and
 * show-password controls, the login button, the SMS login link and the third-party entries, and
 * onCreate then prefills the account with the saved login name. Pressing login hides the keyboard,
 * attemptLogin checks both fields, and login posts a password-type LoginReqData asynchronously,
 * with PasswordLoginCallback handling the reply. When the isTest string resource is "true", a
 * config entry opens showConfigDialog, a reused dialog that edits the remote IP, port and server
 * choice kept in ApplicationPreference.
 */
package com.belvaza.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.mobile.core.util.StringUtils;
import com.wanmei59.hieu.R;
import com.belvaza.net.SignedRequest;
import com.belvaza.rest.entities.login.LoginReqData;
import com.belvaza.social.auth.PushSupport;
import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.utils.BehaviorAnalysisUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every click listener registered with this in initViews lands in onClick, which switches on the
 * view id.
 */
public class LoginActivityNew extends AppBaseActivity implements
		View.OnClickListener {

	/**
	 * 帐号输入输入框
	 */
	private EditText accountEdit;

	/**
	 * 密码输入框
	 */
	private EditText passwordEdit;

	/**
	 * 清空帐号按钮
	 */
	LinearLayout clearAccountLayout;

	/**
	 * 显示/隐藏 密码按钮
	 */
	private LinearLayout showPasswordLayout;

	/**
	 * 是否显示密码
	 */
	private boolean passwordVisible;

	/**
	 * 登录按钮
	 */
	private Button loginButton;

	/**
	 * Link to the SMS login flow; onClick opens MessageChoosePhoneActivity for it.
	 */
	private TextView messageLoginText;

	/**
	 * Icon inside the show-password control; onClick swaps its drawable whenever passwordVisible
	 * flips.
	 */
	private ImageView passwordToggleIcon;

	/**
	 * Opens the network config dialog; initViews makes it visible only when the isTest resource
	 * reads "true", and otherwise it keeps the visibility set by the layout.
	 */
	private TextView configEntry;

	/**
	 * 网络配置对话框
	 */
	ConfirmDialog configDialog;

	/**
	 * Inflated once together with configDialog, so the IP, port, check box and spinner views keep
	 * their state between openings.
	 */
	private View configView;

	/**
	 * Third-party login entries; the fourth is looked up and shown only when
	 * PushSupport.isSupported() returns true, and otherwise it stays null.
	 */
	private TextView qqLogin, wxLogin, sinaLogin, xiaomiLogin;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * 初始化组件
	 */
	private void initViews() {
		accountEdit = (EditText) getViewById(R.id.Activity_login_edit_account);
		passwordEdit = (EditText) getViewById(R.id.Activity_login_edit_password);
		clearAccountLayout = (LinearLayout) getViewById(R.id.Activity_login_linea_cleanAccount);
		showPasswordLayout = (LinearLayout) getViewById(R.id.Activity_login_linea_sawpassword);
		loginButton = (Button) getViewById(R.id.Activity_login_btn_login);
		// 短信登录提示
		messageLoginText = (TextView) getViewById(R.id.Activity_login_message_login);

		configEntry = (TextView) getViewById(R.id.Activity_config_ip_port);

		loginButton.setOnClickListener(this);
		messageLoginText.setOnClickListener(this);
		clearAccountLayout.setOnClickListener(this);
		showPasswordLayout.setOnClickListener(this);
		accountEdit.addTextChangedListener(new TextWatcher() {


			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trims the text before forwarding it, so "  abc " arrives as "abc"; the setText
				// in onCreate also passes through here.
				onAccountChanged(s.toString().trim());

			}
		});

		passwordToggleIcon = (ImageView) getViewById(R.id.btnSawPassword);

		// Both the non-empty check and the equality test must pass, so any value other than
		// exactly "true" leaves the entry as the layout set it.
		if (!TextUtils.isEmpty(getResources().getString(R.string.isTest))
				&& getResources().getString(R.string.isTest).equals("true")) {
			configEntry.setVisibility(View.VISIBLE);
		}
		configEntry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showConfigDialog();

			}
		});

		qqLogin = (TextView) getViewById(R.id.login_thirdLogin_QQ);
		wxLogin = (TextView) getViewById(R.id.login_thirdLogin_WX);
		sinaLogin = (TextView) getViewById(R.id.login_thirdLogin_Sina);
		// The listener is attached inside the check because the view is only fetched when
		// supported; the other three entries get their listener unconditionally below.
		if (PushSupport.isSupported()) {
			xiaomiLogin = (TextView) getViewById(R.id.login_thirdLogin_XM);
			xiaomiLogin.setVisibility(View.VISIBLE);
			xiaomiLogin.setOnClickListener(this);
		}

		sinaLogin.setOnClickListener(this);
		qqLogin.setOnClickListener(this);
		wxLogin.setOnClickListener(this);
	}

	/**
	 * 账号输入监听
	 * 
	 * @param account 用户首先输入的帐号 或者 保存的帐号
	 */
	final void onAccountChanged(String account) {

	}

	/**
	 * 显示配置对话框,设置用户的IP地址。用于开发的环境测试。
	 */
	final void showConfigDialog() {
		// The dialog and its content are built on the first call only; later calls reuse them but
		// still refresh the field values, buttons and spinner below.
		if (configDialog == null) {
			configDialog = new ConfirmDialog(this);
			configView = LayoutInflater.from(this).inflate(
					R.layout.layout_config_network, null);
			configDialog.setContentLayout(configView);
			configDialog.setTitleText("配置网络");
		}

		final EditText ipEdit = (EditText) configView
				.findViewById(R.id.config_netWork_ip);
		final EditText portEdit = (EditText) configView
				.findViewById(R.id.config_netWork_port);
		final CheckBox remoteCheckBox = (CheckBox) configView
				.findViewById(R.id.isRemoteService);
		final ApplicationPreference preference = BeanFactoryHelper.getFactory().getBean(
				ApplicationPreference.class);
		// Prefill happens only when the preference reports a remote setting, and IP and port are
		// written together only when the IP is non-empty and the port positive, so a stored port
		// of 0 leaves both fields as they were.
		if (preference.isRemoteAvailable()) {
			remoteCheckBox.setChecked(true);
			String ip = preference.getRemoteIp();
			int port = preference.getRemotePort();
			if (!TextUtils.isEmpty(ip) && port > 0) {
				ipEdit.setText(ip);
				portEdit.setText(String.valueOf(port));
			}
		}

		configDialog.setShowButtons(true);

		configDialog.setNegativeButton("取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				configDialog.dismiss();
			}
		});
		// A new save listener is bound on each opening, so it holds this call's views and
		// preference instance.
		configDialog.setPositiveButton("确定", new LoginSettingSaveListener(this,
				remoteCheckBox, ipEdit, portEdit, preference));

		Spinner spinner = (Spinner) configView.findViewById(R.id.spinner);
		// Restores the saved spinner position only for a checked remote setting with a
		// non-negative position; otherwise the first item is selected, so a saved position of -1
		// falls back to 0.
		if (remoteCheckBox.isChecked() && preference.getRemoteIpPosition() >= 0) {
			spinner.setSelection(preference.getRemoteIpPosition());
		} else {
			spinner.setSelection(0, true);
		}
		spinner.setOnItemSelectedListener(new ServerUrlSelectListener(this,
				ipEdit, preference));
		configDialog.show();
	}

	/**
	 * 登录方法
	 */
	private void attemptLogin() {

		// An empty account is reported before an empty password, focus goes to the first missing
		// field, and no request is sent until both checks pass.
		if (StringUtils.isBlank(accountEdit.getText().toString())) {
			accountEdit.requestFocus();
			showToastMessage("请输入登录帐号");
		} else if (StringUtils.isBlank(passwordEdit.getText().toString())) {
			passwordEdit.requestFocus();
			showToastMessage("请输入登录密码");
		} else {
			// Both values are trimmed before use, so " pw " is sent as "pw".
			String account = accountEdit.getText().toString().trim();
			String passwordString = passwordEdit.getText().toString().trim();
			// The password goes into the request as one string per character: "ab1" becomes ["a",
			// "b", "1"].
			List<String> s = new ArrayList<String>();
			for (int i = 0; i < passwordString.length(); i++) {
				s.add(String.valueOf(passwordString.charAt(i)));
			}

			login(account, s, true, true);
		}
	}

	/**
	 * 带参数登录,登录
	 * 
	 * @param account
	 *            要登录的帐号
	 * @param password
	 *            逐字符拆分的密码
	 * @param rememberPassword
	 *            是否保存密码
	 * @param isNewLogin
	 *            是否是新帐号登录
	 */
	protected void login(String account, List<String> password,
			boolean rememberPassword, final boolean isNewLogin) {
		// The account and the character list from attemptLogin become the user name and password
		// of a password-type request.
		LoginReqData data = new LoginReqData();
		// Password login; SMS login in MessageLoginAndRegistActivity sends login_type_sms.
		data.setType(LoginReqData.login_type_password);
		data.setUserName(account);
		data.setPassword(password);
		SignedRequest request = new SignedRequest();

		// The post is asynchronous, so this method returns before any reply; PasswordLoginCallback
		// receives the result together with the account passed in.
		request.postAsync(data.getRequestMethod(), data.toJsonString(),
				new PasswordLoginCallback(this, account));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.Activity_login_linea_cleanAccount:
			// Clears the password along with the account, then puts focus back on the account
			// field.
			accountEdit.setText("");
			passwordEdit.setText("");
			accountEdit.requestFocus();
			break;

		case R.id.Activity_login_linea_sawpassword:
			// Switches between the visible-password and masked input types, flipping
			// passwordVisible and the icon together so the next press reverses the change.
			if (!passwordVisible) {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordVisible = true;
				passwordToggleIcon.setImageResource(R.drawable.icon_input_see_light);
			} else {
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				passwordVisible = false;
				passwordToggleIcon.setImageResource(R.drawable.icon_input_see_dark);
			}
			// Moves the cursor to the end of the password after the input type change, so typing
			// continues after the existing characters.
			Selection.setSelection(passwordEdit.getEditableText(),
					passwordEdit.getEditableText().length());
			break;

		case R.id.Activity_login_btn_login:
			// 先隐藏输入键盘
			InputMethodManager inputMgr = (InputMethodManager) LoginActivityNew.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the soft keyboard using the password field's window token before attemptLogin
			// runs.
			inputMgr.hideSoftInputFromWindow(passwordEdit.getWindowToken(), 0);

			// 直接走登录
			attemptLogin();
			break;

		// The third-party entries only record a behavior event tagged with their provider string;
		// no login request is made here.
		case R.id.login_thirdLogin_QQ:
			BehaviorAnalysisUtil.logThirdLogin(LoginActivityNew.this, "QQ");
			break;

		case R.id.login_thirdLogin_WX:
			BehaviorAnalysisUtil.logThirdLogin(LoginActivityNew.this, "WEIXIN");

			break;

		case R.id.login_thirdLogin_Sina:
			BehaviorAnalysisUtil.logThirdLogin(LoginActivityNew.this, "SINA");

			break;

		case R.id.login_thirdLogin_XM:
			BehaviorAnalysisUtil.logThirdLogin(LoginActivityNew.this, "XIAOMI");
			break;

		case R.id.Activity_login_message_login:
			openActivity(MessageChoosePhoneActivity.class);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.regist_login));
		initViews();
		// Runs after initViews, so the watcher is already attached and the saved login name also
		// goes through onAccountChanged.
		accountEdit.setText(getApplicationPreference().getLoginName());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_login_comman;
	}

}
