package cn.drarara.hce.util.network.res.supwisdom;

import java.io.Serializable;
import com.alibaba.fastjson.JSON;

/**
 * 树维扫码付款的结果；orderId为所扫收款码的订单
 */
public class ResSupwisdomQrScan implements Serializable {

	private int retcode;
	private String retmsg;
	private String orderId;

	public int getRetcode() {
		return retcode;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
