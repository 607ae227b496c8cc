/*
 * Shows the step list of a third-party recharge order passed in by start, and lets the user pay
 * again or refresh the order's status. Paying posts ThirdChargeReqData to ThirdOrderPayCallback.
 * handlePayData turns an order JSON into a NewCapPay call under request code 7701. Both the return
 * from that payment and the refresh button lead to refreshOrderStatus. onOrderPaid marks the order
 * finished on screen.
 */
package com.belvaza.ui.activity.ecard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.ecard.OrderStatus;
import com.belvaza.rest.entities.ecard.ThirdChargeReqData;
import com.belvaza.rest.entities.ecard.ThirdOrderStatusReqData;
import com.belvaza.rest.entities.ecard.ThirdWayOrderInfo;
import com.belvaza.ui.common.AppBaseActivity;
import com.wanmei59.hieu.R;

import java.util.ArrayList;
import java.util.List;

import cn.drarara.android.sdk.pay.NewCapPay;

/**
 * 第三方充值订单详情：显示订单各步骤的状态；未支付的订单可继续支付（请求码7701），支付后或点刷新时查询订单状态。
 */
public class ThirdOrderDetailActivity extends AppBaseActivity implements View.OnClickListener {

	private static final String EXTRA_ORDER_NO = "order_no";
	private static final String EXTRA_MONEY = "money";
	private static final String EXTRA_GATEWAY_ID = "gateway_id";
	private static final String EXTRA_GATEWAY_TYPE = "gateway_type";
	private static final String EXTRA_STATUS_LIST = "status_list";
	private static final String EXTRA_CURRENT_STATUS = "current_status";

	private String orderNo;
	private List<OrderStatus> statusList;
	private ListView statusListView;
	private Button payButton;
	boolean refreshDone = true;
	boolean payPending;

	public static void start(Context context, String orderNo, String money, String gatewayId, String gatewayType,
			ArrayList<OrderStatus> statusList, int currentStatus) {
		Intent intent = new Intent(context, ThirdOrderDetailActivity.class);
		intent.putExtra(EXTRA_ORDER_NO, orderNo);
		intent.putExtra(EXTRA_MONEY, money);
		intent.putExtra(EXTRA_GATEWAY_ID, gatewayId);
		intent.putExtra(EXTRA_GATEWAY_TYPE, gatewayType);
		// The ArrayList is stored as a Serializable extra, and onCreate reads it back as a List.
		intent.putExtra(EXTRA_STATUS_LIST, statusList);
		intent.putExtra(EXTRA_CURRENT_STATUS, currentStatus);
		context.startActivity(intent);
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_third_order_detail;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.third_order_title));
		orderNo = getIntent().getStringExtra(EXTRA_ORDER_NO);
		statusList = (List<OrderStatus>) getIntent().getSerializableExtra(EXTRA_STATUS_LIST);
		// A missing extra becomes an empty list, so the adapter and onOrderPaid never see null.
		if (statusList == null) {
			statusList = new ArrayList<OrderStatus>();
		}
		((TextView) findViewById(R.id.third_order_no)).setText(getString(R.string.third_order_no, orderNo,
				getIntent().getStringExtra(EXTRA_MONEY)));
		statusListView = (ListView) findViewById(R.id.third_order_status_list);
		showStatus(getIntent().getIntExtra(EXTRA_CURRENT_STATUS, 0));
		payButton = (Button) findViewById(R.id.third_order_pay);
		payButton.setOnClickListener(this);
		findViewById(R.id.third_order_refresh).setOnClickListener(this);
	}

	private void showStatus(int currentStatus) {
		// Each call builds a new adapter for the given step and sets it on the list.
		OrderStatusAdapter adapter = new OrderStatusAdapter(this, currentStatus);
		adapter.setDataList(statusList);
		statusListView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.third_order_pay) {
			ThirdChargeReqData reqData = new ThirdChargeReqData();
			// The amount and gateway come from the launching intent. ver is fixed at 2.
			reqData.setOpfare(getIntent().getStringExtra(EXTRA_MONEY));
			reqData.setGateway_id(getIntent().getStringExtra(EXTRA_GATEWAY_ID));
			reqData.setGateway_type(getIntent().getStringExtra(EXTRA_GATEWAY_TYPE));
			reqData.setVer(2);
			new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ThirdOrderPayCallback(this));
		} else {
			// A pending payment only adds a toast; the refresh is still requested.
			if (payPending) {
				showToastMessage(R.string.third_order_pending);
			}
			refreshOrderStatus();
		}
	}

	/** 下单返回的订单交给支付SDK */
	void handlePayData(String orderResultStr) {
		ThirdWayOrderInfo orderInfo = JSONObject.parseObject(orderResultStr, ThirdWayOrderInfo.class);
		if (orderInfo == null) {
			return;
		}
		// The new order number replaces the one from the intent, so later status queries ask about
		// this order.
		orderNo = orderInfo.getOrder_no();
		NewCapPay.pay(this, orderInfo.toString(), 7701);
	}

	private void refreshOrderStatus() {
		// 上一次查询未结束时不再查询
		if (!refreshDone) {
			return;
		}
		// This class only ever sets the flag to false. Handling the status answer has to set it
		// back to true, or every later refresh returns early.
		refreshDone = false;
		ThirdOrderStatusReqData reqData = new ThirdOrderStatusReqData(orderNo);
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ThirdOrderStatusCallback(this));
	}

	/** 已支付：各步骤都标为完成，不能再支付 */
	void onOrderPaid() {
		payPending = false;
		// Starting from 0, the highest order_status in the list becomes the current step. Statuses
		// 1, 2, 3 give 3, and an empty list gives 0.
		int lastStatus = 0;
		for (OrderStatus status : statusList) {
			lastStatus = Math.max(lastStatus, status.getOrder_status());
		}
		showStatus(lastStatus);
		payButton.setVisibility(View.GONE);
		showToastMessage(R.string.third_order_paid);
		// RESULT_OK is set for the caller, but the screen stays open.
		setResult(RESULT_OK);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The status is refreshed for any result code of the payment flow, including a cancelled
		// one.
		if (requestCode == 7701) {
			refreshOrderStatus();
		}
	}
}
