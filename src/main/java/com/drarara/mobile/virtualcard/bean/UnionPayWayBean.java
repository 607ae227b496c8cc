package com.drarara.mobile.virtualcard.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * A UnionPay pay way of the virtual card: issuing bank, account number, icon, pay id, and whether
 * it is the one chosen. toString gives JSON (it is cached and parsed back).
 */
public class UnionPayWayBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private int payid;
	private String accNo;
	private String issInsName;
	private String icon;
	private boolean check;

	public int getPayid() {
		return payid;
	}

	public void setPayid(int payid) {
		this.payid = payid;
	}

	public String getAccNo() {
		return accNo;
	}

	public void setAccNo(String accNo) {
		this.accNo = accNo;
	}

	public String getIssInsName() {
		return issInsName;
	}

	public void setIssInsName(String issInsName) {
		this.issInsName = issInsName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
