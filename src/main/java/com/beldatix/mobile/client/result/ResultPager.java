/*
 * Holds one page of results as a list, which stays null until setList is called.
 */
package com.beldatix.mobile.client.result;

import java.util.List;

/**
 * 分页结果：当前页的数据列表
 */
public class ResultPager<T> {

	private List<T> list; // 当前页数据

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

}
