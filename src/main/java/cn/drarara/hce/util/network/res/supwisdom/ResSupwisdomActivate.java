package cn.drarara.hce.util.network.res.supwisdom;

import java.io.Serializable;
import com.alibaba.fastjson.JSON;

/**
 * 树维虚拟卡开通的结果：生成付款码用的密钥、种子和余额（分）
 */
public class ResSupwisdomActivate implements Serializable {

	private int retcode;
	private String retmsg;
	private boolean b;
	private String pkey;
	private String rkey;
	private String dkey;
	private String seed32;
	private String pseed;
	private String serverpubkey;
	private String clientprikey;
	private String gid;
	private String feetype;
	private long timeDiff;
	private Integer balance;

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

	public boolean isB() {
		return b;
	}

	public void setB(boolean b) {
		this.b = b;
	}

	public String getPkey() {
		return pkey;
	}

	public void setPkey(String pkey) {
		this.pkey = pkey;
	}

	public String getRkey() {
		return rkey;
	}

	public void setRkey(String rkey) {
		this.rkey = rkey;
	}

	public String getDkey() {
		return dkey;
	}

	public void setDkey(String dkey) {
		this.dkey = dkey;
	}

	public String getSeed32() {
		return seed32;
	}

	public void setSeed32(String seed32) {
		this.seed32 = seed32;
	}

	public String getPseed() {
		return pseed;
	}

	public void setPseed(String pseed) {
		this.pseed = pseed;
	}

	public String getServerpubkey() {
		return serverpubkey;
	}

	public void setServerpubkey(String serverpubkey) {
		this.serverpubkey = serverpubkey;
	}

	public String getClientprikey() {
		return clientprikey;
	}

	public void setClientprikey(String clientprikey) {
		this.clientprikey = clientprikey;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getFeetype() {
		return feetype;
	}

	public void setFeetype(String feetype) {
		this.feetype = feetype;
	}

	public long getTimeDiff() {
		return timeDiff;
	}

	public void setTimeDiff(long timeDiff) {
		this.timeDiff = timeDiff;
	}

	public Integer getBalance() {
		return balance;
	}

	public void setBalance(Integer balance) {
		this.balance = balance;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
