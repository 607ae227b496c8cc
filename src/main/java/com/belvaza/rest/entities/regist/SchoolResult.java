/*
 * Holds one school option for registration. toString returns only the name, so anything that
 * renders the object as text shows the school name. distance is a primitive long and reads as 0
 * when the reply lacks it.
 */
package com.belvaza.rest.entities.regist;

import java.io.Serializable;

/**
 * 注册时可选的学校：学校编号(customId)、名称，按位置查询时还有离设备的距离(米)。
 */
public class SchoolResult implements Serializable {

	private String customId;
	private String name;
	private long distance;

	public String getCustomId() {
		return customId;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getDistance() {
		return distance;
	}

	public void setDistance(long distance) {
		this.distance = distance;
	}

	@Override
	public String toString() {
		return name;
	}
}
