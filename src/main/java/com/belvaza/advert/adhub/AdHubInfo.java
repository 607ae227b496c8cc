/*
 * A serializable holder for one advert slot's information string, null until set.
 */
package com.belvaza.advert.adhub;

import java.io.Serializable;

/**
 * AdHub 广告位信息：spaceInfo 为空时表示该广告位没有返回内容。
 */
public class AdHubInfo implements Serializable {
	private String spaceInfo;

	public String getSpaceInfo() {
		return spaceInfo;
	}

	public void setSpaceInfo(String spaceInfo) {
		this.spaceInfo = spaceInfo;
	}
}
