package com.beldatix.mobile.client;

/**
 * 请求数据：给出请求的服务方法（相对于服务器地址的路径）
 */
public interface RequestData {

	/**
	 * 请求的服务方法
	 */
	String getRequestMethod();

}
