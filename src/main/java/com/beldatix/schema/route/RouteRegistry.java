/*
 * A route table filled by register calls. Registering a page again replaces its earlier class
 * name, and an unregistered page gives null.
 */
package com.beldatix.schema.route;

import com.beldatix.schema.sdk.SchemeRouteTable;

import java.util.HashMap;
import java.util.Map;

/**
 * 逐条登记的路由表
 */
public class RouteRegistry implements SchemeRouteTable {

	private final Map<String, String> routes = new HashMap<String, String>();

	public void register(String page, String className) {
		routes.put(page, className);
	}

	@Override
	public String getTarget(String page) {
		return routes.get(page);
	}
}
