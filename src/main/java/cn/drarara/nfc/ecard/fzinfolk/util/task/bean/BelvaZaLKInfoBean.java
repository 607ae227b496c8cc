/*
 * Wraps the list of disbursement entries from the JSON reply; lkMoneys is null until a setter or
 * parser fills it.
 */
package cn.drarara.nfc.ecard.fzinfolk.util.task.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 领款(圈存补助)结果：读卡模块在 KEY_RES_DATA 中以JSON带回的各笔款项。
 */
public class BelvaZaLKInfoBean implements Serializable {

	private List<BelvaZaLKInfoChildBean> lkMoneys;

	public List<BelvaZaLKInfoChildBean> getLkMoneys() {
		return lkMoneys;
	}

	public void setLkMoneys(List<BelvaZaLKInfoChildBean> lkMoneys) {
		this.lkMoneys = lkMoneys;
	}
}
