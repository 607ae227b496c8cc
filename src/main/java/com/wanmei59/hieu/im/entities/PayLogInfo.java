/*
 * Serializable bean of one payment record: a long amount, a pay ID, a success flag, a pay type
 * string and a long timestamp. Each field has its own getter and setter.
 */
package com.wanmei59.hieu.im.entities;

import java.io.Serializable;

/**
 * 支付日志（行为日志类型7的附加数据）：金额、支付方式、是否成功、时间
 */
public class PayLogInfo implements Serializable {

	private long money;
	private String payId;
	private boolean succ;
	/**
	 * Java serialization and the accessor names both use this spelling, so renaming the field
	 * changes the serialized form.
	 */
	private String payTpye;
	private long successStamp;

	public long getMoney() {
		return money;
	}

	public void setMoney(long money) {
		this.money = money;
	}

	public String getPayId() {
		return payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public boolean isSucc() {
		return succ;
	}

	public void setSucc(boolean succ) {
		this.succ = succ;
	}

	public String getPayTpye() {
		return payTpye;
	}

	public void setPayTpye(String payTpye) {
		this.payTpye = payTpye;
	}

	public long getSuccessStamp() {
		return successStamp;
	}

	public void setSuccessStamp(long successStamp) {
		this.successStamp = successStamp;
	}
}
