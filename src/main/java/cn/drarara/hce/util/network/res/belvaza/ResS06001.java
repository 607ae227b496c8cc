package cn.drarara.hce.util.network.res.belvaza;

import java.io.Serializable;
import com.alibaba.fastjson.JSON;

/**
 * S06001（查询虚拟卡状态）的结果
 */
public class ResS06001 implements Serializable {

	private int resultCode;
	private String resultMessage;
	private int virtualcardstatus;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public int getVirtualcardstatus() {
		return virtualcardstatus;
	}

	public void setVirtualcardstatus(int virtualcardstatus) {
		this.virtualcardstatus = virtualcardstatus;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
