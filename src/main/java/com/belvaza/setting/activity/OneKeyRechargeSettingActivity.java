/*
 * Settings screen for one-key recharge, made of an on/off switch plus an amount and a payment
 * gateway; the amount and gateway rows are visible only while the switch is on. onCreate binds the
 * views and fills them from the shared LoginUserResult bean in loadLocalSettings, then requests
 * the gateway list, whose response goes to OneKeyRechargeGetPayGatewayCallback. Ticking the box
 * sends the whole setting through saveOneKeyRecharge, and the amount and gateway rows open dialogs
 * whose listeners receive this activity. applyRechargeSetting copies a setting into the views, the
 * shared bean and the dynamic shortcuts. The package-private fields are the state those listener
 * and callback classes can reach.
 */
package com.belvaza.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldatix.mobile.app.AppBeanFactory;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.setting.dialog.RechargeModeDialog;
import com.belvaza.setting.model.GetPayGatewayReq;
import com.belvaza.setting.model.GetPayGatewayResult;
import com.belvaza.setting.model.SetOneKeyRechargeRequest;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.ui.widget.TitleView;
import com.belvaza.utils.shortcut.ShortcutHelper;

/**
 * 一键充值设置
 */
public class OneKeyRechargeSettingActivity extends BaseActivity implements View.OnClickListener {

	private TitleView titleView;

	CheckBox onekeyCheckBox;
	private LinearLayout moneyLayout;
	TextView moneyText;
	private LinearLayout modeLayout;
	private TextView modeText;

	ConfirmDialog moneyDialog;
	RechargeModeDialog gatewayDialog;

	/**
	 * Null means no gateway list is held; onClick and showGatewayDialog then show the
	 * no-payment-method message instead of acting.
	 */
	GetPayGatewayResult gatewayResult;

	/**
	 * Restored from the cached login data when a gateway name was saved; otherwise it is set to
	 * the first listed gateway on the first toggle and kept for later clicks.
	 */
	GetPayGatewayResult.PayGatewayItem selectedGateway;

	boolean oneKeyEnabled = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity_onekey_recharge);

		initView();
		loadLocalSettings();

		requestGateways();
	}

	/**
	 * gatewayItem must be non-null, because its fields are read here. gateway_disable is sent as
	 * false. The same three values are handed to the callback so it can apply them once the server
	 * answers.
	 */
	final void saveOneKeyRecharge(boolean isOneKey, String money, GetPayGatewayResult.PayGatewayItem gatewayItem) {
		SetOneKeyRechargeRequest setOneKeyRechargeRequest = new SetOneKeyRechargeRequest();
		setOneKeyRechargeRequest.setSwitchValue(isOneKey);
		setOneKeyRechargeRequest.setOpfare(money);
		setOneKeyRechargeRequest.setGateway_id(gatewayItem.getGateway_id());
		setOneKeyRechargeRequest.setGateway_type(gatewayItem.getGateway_type());
		setOneKeyRechargeRequest.setGateway_name(gatewayItem.getGateway_name());
		setOneKeyRechargeRequest.setGateway_disable(false);

		new SessionNetClient().postAsync(setOneKeyRechargeRequest.getRequestMethod(),
				setOneKeyRechargeRequest.toJsonString(),
				new OneKeyRechargePayCallback(this, isOneKey, money, gatewayItem));
	}

	private void initView() {
		titleView = (TitleView) findView(R.id.titleView);
		titleView.setTitle("一键充值");
		titleView.getBackView().setOnClickListener(new OneKeyRechargeFinishListener(this));

		onekeyCheckBox = (CheckBox) findView(R.id.chk_onekey_charge);
		onekeyCheckBox.setOnClickListener(this);

		moneyLayout = (LinearLayout) findView(R.id.ll_money);
		moneyLayout.setOnClickListener(this);
		modeLayout = (LinearLayout) findView(R.id.ll_mode);
		modeLayout.setOnClickListener(this);
		moneyText = (TextView) findView(net.drarara.pay.R.id.tv_money);
		modeText = (TextView) findView(R.id.tv_mode);
	}

	/**
	 * Applies a setting in three places: the on-screen controls, the LoginUserResult bean (which
	 * is then put back into the bean factory), and the shortcuts. The shortcuts are refreshed only
	 * after the bean holds the new values.
	 */
	final void applyRechargeSetting(boolean isOneKey, String money, GetPayGatewayResult.PayGatewayItem gatewayItem) {
		onekeyCheckBox.setChecked(isOneKey);
		moneyText.setText(money);
		modeText.setText(gatewayItem.getGateway_name());

		LoginUserResult loginUserResult = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
		loginUserResult.setOneKeyPay(isOneKey);
		loginUserResult.setOpfare(money);

		loginUserResult.setGateway_id(gatewayItem.getGateway_id());
		loginUserResult.setGateway_name(gatewayItem.getGateway_name());
		loginUserResult.setGateway_type(gatewayItem.getGateway_type());

		((AppBeanFactory) BeanFactoryHelper.getBeanFactory()).putBean(LoginUserResult.class, loginUserResult);

		ShortcutHelper.getInstance().updateDynamicShortcuts();

		// Uses the same visibility rule as loadLocalSettings: the amount and mode rows show only
		// while one-key pay is on.
		if (isOneKey) {
			moneyLayout.setVisibility(View.VISIBLE);
			modeLayout.setVisibility(View.VISIBLE);
		} else {
			moneyLayout.setVisibility(View.GONE);
			modeLayout.setVisibility(View.GONE);
		}

	}

	private void loadLocalSettings() {
		// 读取之前设置的值
		LoginUserResult loginUserResult = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
		// 显示开关状态
		onekeyCheckBox.setChecked(loginUserResult.isOneKeyPay());
		// 显示充值钱数
		String opfare = loginUserResult.getOpfare();
		// An empty amount, or one of zero or less such as "0.00", leaves moneyText at its layout
		// default, while "50" is shown. A non-empty, non-numeric value makes parseDouble throw
		// NumberFormatException.
		if (!TextUtils.isEmpty(opfare) && Double.parseDouble(opfare) > 0) {
			moneyText.setText(opfare);
		}
		// 显示充值方式
		if (!TextUtils.isEmpty(loginUserResult.getGateway_name())) {
			modeText.setText(loginUserResult.getGateway_name());
			selectedGateway = new GetPayGatewayResult.PayGatewayItem();
			selectedGateway.setGateway_id(loginUserResult.getGateway_id());
			selectedGateway.setGateway_name(loginUserResult.getGateway_name());
			selectedGateway.setGateway_type(loginUserResult.getGateway_type());
		}

		if (loginUserResult.isOneKeyPay()) {
			moneyLayout.setVisibility(View.VISIBLE);
			modeLayout.setVisibility(View.VISIBLE);
		} else {
			moneyLayout.setVisibility(View.GONE);
			modeLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds a new dialog on each open, with the edit box pre-filled from the shown amount. The
	 * error tip starts INVISIBLE, so it keeps its space until the watcher reveals it.
	 */
	private void showMoneyDialog() {
		moneyDialog = new ConfirmDialog(this);
		moneyDialog.setView(this, R.layout.setting_dialog_onekey_recharge);

		EditText moneyEditText = (EditText) moneyDialog.findViewById(R.id.txtContent);
		moneyEditText.setText(moneyText.getText().toString());

		TextView errorTipView = (TextView) moneyDialog.findViewById(R.id.tv_error);
		errorTipView.setVisibility(android.view.View.INVISIBLE);

		moneyEditText.setOnFocusChangeListener(
				new OneKeyRechargeAmountFocusListener(this, moneyEditText));
		moneyEditText.addTextChangedListener(
				new OneKeyRechargeAmountWatcher(this, moneyEditText, errorTipView));

		moneyDialog.setNegativeButton("取消", new OneKeyRechargeDismissListener(this));
		moneyDialog.setPositiveButton("确定",
				new OneKeyRechargeSubmitListener(this, moneyEditText));
		moneyDialog.show();
	}

	private void showGatewayDialog() {
		// A null result and a null list are both treated as having no payment method.
		if (gatewayResult == null || gatewayResult.getGateways() == null) {
			showMessage("没有可用的支付方式");
			return;
		}

		gatewayDialog = new RechargeModeDialog(this);
		// Passes the current gateway id, or null when none is selected, so the dialog can mark the
		// entry in use.
		gatewayDialog.showGateways(gatewayResult,
				selectedGateway == null ? null : selectedGateway.getGateway_id());
		gatewayDialog.setListener(new OneKeyRechargePayGatewaySelectListener(this));

		gatewayDialog.show();
	}

	/**
	 * Sets the request type to "4" only for users flagged as cash desk; for anyone else the type
	 * is left unset.
	 */
	public void requestGateways() {
		LoginUserResult loginUserResult = BeanFactoryHelper.getBeanFactory().getBean(LoginUserResult.class);
		GetPayGatewayReq req = new GetPayGatewayReq();
		if (loginUserResult.isCaskDesk()) {
			req.setType("4");
		}
		new SessionNetClient().postAsync(req.getRequestMethod(), req.toJsonString(),
				new OneKeyRechargeGetPayGatewayCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// A list of size zero also counts as no gateway here, unlike showGatewayDialog, which
		// checks only for null.
		case R.id.chk_onekey_charge:
			// The CheckBox has already toggled when the click arrives, so isChecked() is the new
			// state. If no gateway is listed, the box is put back to its previous state.
			if (gatewayResult != null && gatewayResult.getGateways() != null
					&& gatewayResult.getGateways().size() > 0) {
				if (selectedGateway == null) {
					selectedGateway = gatewayResult.getGateways().get(0);
				}
				// The amount may be the empty string when nothing was saved and no dialog value
				// was entered.
				saveOneKeyRecharge(onekeyCheckBox.isChecked(), moneyText.getText().toString(),
						selectedGateway);
			} else {
				showMessage("没有可用的支付方式");
				onekeyCheckBox.setChecked(!onekeyCheckBox.isChecked());
			}
			break;
		case R.id.ll_money:
			showMoneyDialog();
			break;
		case R.id.ll_mode:
			showGatewayDialog();
			break;
		}
	}
}
