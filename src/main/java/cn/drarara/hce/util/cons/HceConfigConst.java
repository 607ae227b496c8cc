/*
 * Holds one mutable debug flag, off until setDebug; release turns it off again.
 */
package cn.drarara.hce.util.cons;

/**
 * HCE 模块的环境开关，由 EnvironmentConfig 在启动时设置。
 */
public class HceConfigConst {

	public static boolean debug = false;

	public static void release() {
		debug = false;
	}

	public static void setDebug() {
		debug = true;
	}
}
