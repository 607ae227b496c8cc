package cn.drarara.hce.util.network.res.belvaza;

import java.io.Serializable;
import com.alibaba.fastjson.JSON;

/**
 * S06002（开通虚拟卡）的结果：码101时带回新的asn
 */
public class ResS06002 implements Serializable {

	private int resultCode;
	private String resultMessage;
	private String asn;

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

	public String getAsn() {
		return asn;
	}

	public void setAsn(String asn) {
		this.asn = asn;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
