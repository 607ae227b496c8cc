// Stand-in for the Baidu face liveness SDK entry (com.baidu.idl.face.platform, not served): holds the licence and the config; no detection is done.
package com.baidu.idl.face.platform.function;

import android.content.Context;

/**
 * SDK入口：初始化（授权）和检测参数。
 */
public class FaceSDKManager {

	private static FaceSDKManager instance;

	private FaceConfig faceConfig = new FaceConfig();
	private String licenseId;
	private String licenseFileName;

	public static synchronized FaceSDKManager getInstance() {
		if (instance == null) {
			instance = new FaceSDKManager();
		}
		return instance;
	}

	public void initialize(Context context, String licenseId, String licenseFileName) {
		this.licenseId = licenseId;
		this.licenseFileName = licenseFileName;
	}

	public FaceConfig getFaceConfig() {
		return faceConfig;
	}

	public void setFaceConfig(FaceConfig faceConfig) {
		this.faceConfig = faceConfig;
	}
}
