/*
 * Server result bean, read from the JSON answer and written back as JSON; carries a result code, a
 * message and the object a task handed over.
 */
package cn.drarara.hce.util.network.res;

import java.io.Serializable;
import com.alibaba.fastjson.JSON;

/**
 * 接口返回的通用结果：RESULT为100表示成功，MSG为提示，transParam带回请求时交给任务的对象
 */
public class ResData implements Serializable {

	private int RESULT;
	private String MSG;
	/**
	 * Typed Object, so whatever the task sets is carried as it stands and goes into the JSON that
	 * toString writes.
	 */
	private Object transParam;

	public int getRESULT() {
		return RESULT;
	}

	public void setRESULT(int RESULT) {
		this.RESULT = RESULT;
	}

	public String getMSG() {
		return MSG;
	}

	public void setMSG(String MSG) {
		this.MSG = MSG;
	}

	public Object getTransParam() {
		return transParam;
	}

	public void setTransParam(Object transParam) {
		this.transParam = transParam;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
