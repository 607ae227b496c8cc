package cn.drarara.hce.util.network.res.supwisdom;

import java.io.Serializable;
import com.alibaba.fastjson.JSON;

/**
 * 树维虚拟卡状态查询的结果：status为disable时已停用，b表示手机支持HCE
 */
public class ResSupwisdomQueryStatus implements Serializable {

	private int retcode;
	private String retmsg;
	private String status;
	private boolean b;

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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean isB() {
		return b;
	}

	public void setB(boolean b) {
		this.b = b;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
