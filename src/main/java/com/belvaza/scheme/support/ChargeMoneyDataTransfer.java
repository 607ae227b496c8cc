/*
 * handle ignores its arguments, adds nothing to the map and returns true, so every link is
 * accepted.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=chargeMoney：打开校园卡充值，不用参数
 */
public class ChargeMoneyDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		return true;
	}
}
