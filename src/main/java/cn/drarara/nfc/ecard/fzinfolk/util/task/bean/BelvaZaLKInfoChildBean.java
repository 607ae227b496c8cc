/*
 * A single disbursement entry whose only state is its int status, which is 0, the confirmed value,
 * until set.
 */
package cn.drarara.nfc.ecard.fzinfolk.util.task.bean;

import java.io.Serializable;

/**
 * 领款结果中的一笔款项；status 为客户确认 0，客户拒绝 -1。
 */
public class BelvaZaLKInfoChildBean implements Serializable {

	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
