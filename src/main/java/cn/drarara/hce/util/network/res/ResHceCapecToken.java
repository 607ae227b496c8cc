/*
 * Result of a pay-code request: the server's code and message, plus key, the pay code itself.
 */
package cn.drarara.hce.util.network.res;

import java.io.Serializable;
import com.alibaba.fastjson.JSON;

/**
 * 取HCE令牌的结果
 */
public class ResHceCapecToken implements Serializable {

	/**
	 * A failed or unreadable request comes back as -1 with a network message, from
	 * HceCoreUtil.request.
	 */
	private int resultCode;
	private String resultMessage;
	/**
	 * Null after such a failure, since the fallback JSON has no key.
	 */
	private String key;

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

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
