/*
 * Holds four int counters parsed from a JSON string. The static fromJson calls fastjson directly
 * instead of going through a response wrapper.
 */
package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class XXSY001Result implements Serializable {

	public static XXSY001Result fromJson(String json) {
		return com.alibaba.fastjson.JSON.parseObject(json, XXSY001Result.class);
	}

	private int appNoticeNum;
	private int ecardNumber;
	private int schoolNumber;
	/**
	 * Taken as sent. Nothing here adds up the other three counters, so it need not equal their
	 * total.
	 */
	private int sumCount;

	public int getAppNoticeNum() {
		return appNoticeNum;
	}

	public void setAppNoticeNum(int appNoticeNum) {
		this.appNoticeNum = appNoticeNum;
	}

	public int getEcardNumber() {
		return ecardNumber;
	}

	public void setEcardNumber(int ecardNumber) {
		this.ecardNumber = ecardNumber;
	}

	public int getSchoolNumber() {
		return schoolNumber;
	}

	public void setSchoolNumber(int schoolNumber) {
		this.schoolNumber = schoolNumber;
	}

	public int getSumCount() {
		return sumCount;
	}

	public void setSumCount(int sumCount) {
		this.sumCount = sumCount;
	}

}
