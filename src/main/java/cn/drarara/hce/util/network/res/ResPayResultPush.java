package cn.drarara.hce.util.network.res;

import java.io.Serializable;
import com.alibaba.fastjson.JSON;

/**
 * 付款结果推送：code为0表示有新结果，data为结果JSON
 */
public class ResPayResultPush implements Serializable {

	private int code;
	private String data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
