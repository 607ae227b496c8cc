package cn.drarara.hce.util.network.res.supwisdom;

import java.io.Serializable;
import com.alibaba.fastjson.JSON;

/**
 * 树维HCE版本查询的结果
 */
public class ResSupwisdomHCEVersion implements Serializable {

	private int resultCode;
	private String resultMessage;
	private String version;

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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
