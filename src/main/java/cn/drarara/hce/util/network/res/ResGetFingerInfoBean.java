/*
 * Finger info bean, cached locally as JSON; the public upper-case fields hold the server's data
 * and CTime marks when it was cached.
 */
package cn.drarara.hce.util.network.res;

import com.alibaba.fastjson.JSON;

import cn.drarara.hce.util.CacheTimeUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * 门禁指纹信息：卡序列号、学工号、指纹数和两枚指纹数据；CTime为本地缓存的时刻。
 */
public class ResGetFingerInfoBean implements Serializable {

	public String SCARDSNR;
	public String OUTID;
	public int FINGERCOUNT;
	public String FIRSTFINGER;
	public String SECONDFINGER;

	private long CTime;

	public long getCTime() {
		return CTime;
	}

	public void setCTime(long CTime) {
		this.CTime = CTime;
	}

	/** 缓存时刻（yyyy-MM-dd HH:mm:ss），未缓存过为"" */
	public String getCacheTime() {
		// CTime is taken as epoch milliseconds, as Date expects; the formatter is the one shared
		// from CacheTimeUtil.
		return CTime == 0 ? "" : CacheTimeUtil.dateTimeFormat.format(new Date(CTime));
	}

	/** 缓存和日志都用这段JSON */
	@Override
	public String toString() {
		// Written through fastjson, so the derived cache time goes into the JSON along with the
		// fields.
		return JSON.toJSONString(this);
	}
}
