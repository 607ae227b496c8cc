/*
 * A serializable bean for one cell of the recharge amount grid. EcardChargePayJineActivity sets
 * jine and value for each preset and leaves the final "other" cell's value false.
 */
package com.belvaza.ui.activity.ecard;

import java.io.Serializable;

/**
 * 充值金额列表的一项：金额文字（value 为 true 时是数字金额，显示时加“元”），
 * ischecked 为 0 未选中、1 选中、2 选中的是最后一项。
 */
public class MoneyInfo implements Serializable {

	private String jine;
	private boolean value;
	private int ischecked;

	public String getJine() {
		return jine;
	}

	public void setJine(String jine) {
		this.jine = jine;
	}

	public boolean isValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}

	public int getIschecked() {
		return ischecked;
	}

	public void setIschecked(int ischecked) {
		this.ischecked = ischecked;
	}
}
