/*
 * Static debug flag, false by default. setDebug and setRelease change it, and KefuHelper.init
 * reads it.
 */
package com.zz.it.kefu_huanxin;

/**
 * 环信客服的环境设置，由 EnvironmentConfig 在启动时设置：调试环境打开客服 SDK 的控制台日志。
 */
public class KefuConfig {

	public static boolean debug = false;

	public static void setRelease() {
		debug = false;
	}

	public static void setDebug() {
		debug = true;
	}
}
