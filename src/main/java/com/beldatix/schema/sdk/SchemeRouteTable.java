package com.beldatix.schema.sdk;

/**
 * scheme 页面名到界面类名的路由表
 */
public interface SchemeRouteTable {

	/**
	 * @return 页面对应的界面类名；没有登记或登记为空时返回 null 或空串
	 */
	String getTarget(String page);
}
