package cn.drarara.hce.util.network.res;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * HCE刷卡密钥：D为签名私钥（PKCS#8的Base64），E为其编号，T2为有效时长（小时），T3为签名应答的
 * 有效秒数；Time为服务器时间，TimeDiff为本地减服务器的时差（毫秒），CTime为本地缓存的时刻，
 * keyExpired标记已过期。
 */
public class ResHceGetDraraRaKey implements Serializable {

	private String D;
	private String E;
	private long T2;
	private long T3;
	private String Time;
	private long TimeDiff;
	private long CTime;
	private boolean keyExpired;

	public String getD() {
		return D;
	}

	public void setD(String D) {
		this.D = D;
	}

	public String getE() {
		return E;
	}

	public void setE(String E) {
		this.E = E;
	}

	public long getT2() {
		return T2;
	}

	public void setT2(long T2) {
		this.T2 = T2;
	}

	public long getT3() {
		return T3;
	}

	public void setT3(long T3) {
		this.T3 = T3;
	}

	public String getTime() {
		return Time;
	}

	public void setTime(String Time) {
		this.Time = Time;
	}

	public long getTimeDiff() {
		return TimeDiff;
	}

	public void setTimeDiff(long TimeDiff) {
		this.TimeDiff = TimeDiff;
	}

	public long getCTime() {
		return CTime;
	}

	public void setCTime(long CTime) {
		this.CTime = CTime;
	}

	/** 本地缓存的时刻（毫秒），未缓存过为0 */
	public long getCacheTime() {
		return CTime;
	}

	public boolean isKeyExpired() {
		return keyExpired;
	}

	public void setKeyExpired(boolean keyExpired) {
		this.keyExpired = keyExpired;
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		return JSON.toJSONString(this);
	}
}
