/*
 * Request for the dialog shown after a charge. Callers fill the order id, amount and the two
 * pop-up counts through the setters. getDataValue then packs all four fields into one JSON object,
 * which the BaseLoginServiceRequest subclass sends under CHARGE_SUCCESS_DIALOG.
 */
package com.belvaza.ui.activity.ecard.showpaydialog;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 获取充值完成后的弹窗：本次充值的订单号、金额（元），以及含本次在内今天该订单和全部订单弹出的次数。
 */
public class ChargeSuccessDialogReqData extends BaseLoginServiceRequest {

	private String payId;
	/**
	 * Whole yuan as a long, so fractional amounts cannot be carried.
	 */
	private long money;
	private int payCount;
	private int sumCount;

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public int getPayCount() {
		return payCount;
	}

	public void setPayCount(int payCount) {
		this.payCount = payCount;
	}

	public int getSumCount() {
		return sumCount;
	}

	public void setSumCount(int sumCount) {
		this.sumCount = sumCount;
	}

	@Override
	protected JSONObject getDataValue() {
		// Every field is put on each call, even if its setter never ran, so unset counts go out as
		// 0 and an unset payId as null.
		JSONObject jo = new JSONObject();
		jo.put("payId", payId);
		jo.put("money", money);
		jo.put("payCount", payCount);
		jo.put("sumCount", sumCount);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "CHARGE_SUCCESS_DIALOG";
	}
}
