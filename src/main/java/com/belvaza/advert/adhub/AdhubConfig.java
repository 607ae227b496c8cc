/*
 * A global, mutable environment name for these adverts. It starts as release, and each setter
 * overwrites it, so the last call wins.
 */
package com.belvaza.advert.adhub;

/**
 * Adhub 广告的运行环境，由 EnvironmentConfig 在启动时设置。
 */
public class AdhubConfig {

	public static final String RELEASE = "release", BETA = "beta", ALPHA = "alpha";

	public static String environment = RELEASE;

	public static void setRelease() {
		environment = RELEASE;
	}

	public static void setBeta() {
		environment = BETA;
	}

	public static void setAlpha() {
		environment = ALPHA;
	}
}
