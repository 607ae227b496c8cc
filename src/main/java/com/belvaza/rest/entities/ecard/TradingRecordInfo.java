/*
 * Bean for one trading record, with a time text, a float amount and an int type, ordered through
 * Comparable by its time text.
 */
package com.belvaza.rest.entities.ecard;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class TradingRecordInfo implements Serializable, Comparable<TradingRecordInfo> {

	/** Newest first, by the trading time text. */
	@Override
	public int compareTo(TradingRecordInfo other) {
		String a = tradingDateTime == null ? "" : tradingDateTime;
		String b = other.tradingDateTime == null ? "" : other.tradingDateTime;
		// Reversed operands give descending order: with this at A and other at B it returns
		// B.compareTo(A), positive, so B sorts first; a null time counts as empty and sorts last,
		// and text order matches time order only if all values share one fixed-width format.
		return b.compareTo(a);
	}

	private String tradingDateTime;
	private float tradingMoney;
	private int tradingType;

	public String getTradingDateTime() {
		return tradingDateTime;
	}

	public void setTradingDateTime(String tradingDateTime) {
		this.tradingDateTime = tradingDateTime;
	}

	public float getTradingMoney() {
		return tradingMoney;
	}

	public void setTradingMoney(float tradingMoney) {
		this.tradingMoney = tradingMoney;
	}

	public int getTradingType() {
		return tradingType;
	}

	public void setTradingType(int tradingType) {
		this.tradingType = tradingType;
	}

}
