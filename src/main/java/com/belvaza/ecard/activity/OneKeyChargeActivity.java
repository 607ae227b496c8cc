package com.belvaza.ecard.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.DefaultPayResResult;
import com.belvaza.rest.entities.DefaultPayResponseData;
import com.belvaza.rest.entities.ecard.ThirdChargeReqData;
import com.belvaza.rest.entities.ecard.ThirdGetStatusReqData;
import com.belvaza.rest.entities.ecard.ThirdWayOrderInfo;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.activity.ecard.EcardChargeSuccessActivity;
import com.belvaza.ui.widget.ConfirmDialog;
import com.wanmei59.hieu.R;

/**
 * 一键充值：按用户设置的金额和支付方式确认后直接下单支付（请求码7701），支付后查询订单状态。
 * 透明界面，只显示确认框；确认框被关掉即结束。
 */
public class OneKeyChargeActivity extends BaseActivity {

	ThirdWayOrderInfo orderInfo;
	private LoginUserResult loginUser;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, OneKeyChargeActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginUser = getLoginUser();
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.setTitle(getString(R.string.ecard_onekey_title));
		dialog.setMessage(getString(R.string.ecard_onekey_message, loginUser.getGateway_name(), loginUser.getOpfare()));
		dialog.setOnDismissListener(new FinishOnDismissListener(this));
		dialog.setNegativeButton(null, new DismissDialogClickListener(this, dialog));
		dialog.setPositiveButton(getString(R.string.ecard_onekey_pay), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 下单期间本页不结束，所以先去掉关闭即结束的监听
				dialog.setOnDismissListener(null);
				dialog.dismiss();
				placeOrder();
			}
		});
		dialog.show();
	}

	private void placeOrder() {
		ThirdChargeReqData reqData = new ThirdChargeReqData();
		reqData.setOpfare(loginUser.getOpfare());
		reqData.setGateway_id(loginUser.getGateway_id());
		reqData.setGateway_type(loginUser.getGateway_type());
		if (loginUser.isCaskDesk()) {
			reqData.setType("4");
		}
		reqData.setVer(2);
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new OneKeyOrderCallback(this, loginUser));
	}

	void onOrderFailed() {
		showToast(getString(R.string.ecard_onekey_order_failed));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != 7701) {
			return;
		}
		if (orderInfo == null) {
			finish();
			return;
		}
		// 不论支付页如何返回，都以服务器的订单状态为准
		ThirdGetStatusReqData reqData = new ThirdGetStatusReqData(orderInfo.getOrder_no());
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback<DefaultPayResResult>() {
			@Override
			public ResponseData<DefaultPayResResult> createResponseData() {
				return new DefaultPayResponseData();
			}

			@Override
			public void onSuccess(DefaultPayResResult result) {
				// 与充值页一致：payStatus 为1或2即已支付
				JSONObject status = JSONObject.parseObject(result.getData());
				if (status != null && ("1".equals(status.getString("payStatus")) || "2".equals(status.getString("payStatus")))) {
					EcardChargeSuccessActivity.start(OneKeyChargeActivity.this, loginUser.getOpfare(),
							loginUser.getDefaultEcardOutId(), loginUser.getName(), loginUser.getGateway_type());
				} else {
					showToast(getString(R.string.ecard_onekey_unpaid));
				}
				finish();
			}

			@Override
			public void onFailure(String errorMsg) {
				showToast(errorMsg);
				finish();
			}

			@Override
			public void onError(Exception e) {
				onFailure(e.getMessage());
			}
		});
	}
}
