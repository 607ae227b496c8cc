/*
 * Sets the module-wide LogUtil.LOG_DEBUG flag; whichever call runs last wins.
 */
package com.drarara.mobile.virtualcard.utils;

/**
 * 虚拟卡模块的环境设置：调试环境打开模块日志，正式环境关闭。
 */
public class VirtualCardConfig {

	public static void release() {
		LogUtil.LOG_DEBUG = false;
	}

	public static void setDebug() {
		LogUtil.LOG_DEBUG = true;
	}
}
