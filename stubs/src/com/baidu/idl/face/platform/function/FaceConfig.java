// Stand-in for the Baidu face liveness SDK config (com.baidu.idl.face.platform, not served): keeps the values it is given.
package com.baidu.idl.face.platform.function;

import java.util.ArrayList;
import java.util.List;

/**
 * 活体检测参数：动作列表、是否随机、质量阈值等。
 */
public class FaceConfig {

	private List<LivenessTypeEnum> livenessTypeList = new ArrayList<LivenessTypeEnum>();
	private boolean livenessRandom;
	/**
	 * These values, down to faceDecodeNumberOfThreads, are only stored: this stub has no getters
	 * for them, unlike the Baidu SDK's FaceConfig, which also has getters.
	 */
	private float blurnessValue;
	private float brightnessValue;
	private int cropFaceValue;
	private int headPitchValue;
	private int headRollValue;
	private int headYawValue;
	private int minFaceSize;
	private float notFaceValue;
	private float occlusionValue;
	private boolean checkFaceQuality;
	private int faceDecodeNumberOfThreads;

	public List<LivenessTypeEnum> getLivenessTypeList() {
		return livenessTypeList;
	}

	public void setLivenessTypeList(List<LivenessTypeEnum> livenessTypeList) {
		this.livenessTypeList = livenessTypeList;
	}

	public boolean isLivenessRandom() {
		return livenessRandom;
	}

	public void setLivenessRandom(boolean livenessRandom) {
		this.livenessRandom = livenessRandom;
	}

	public void setBlurnessValue(float blurnessValue) {
		this.blurnessValue = blurnessValue;
	}

	public void setBrightnessValue(float brightnessValue) {
		this.brightnessValue = brightnessValue;
	}

	public void setCropFaceValue(int cropFaceValue) {
		this.cropFaceValue = cropFaceValue;
	}

	public void setHeadPitchValue(int headPitchValue) {
		this.headPitchValue = headPitchValue;
	}

	public void setHeadRollValue(int headRollValue) {
		this.headRollValue = headRollValue;
	}

	public void setHeadYawValue(int headYawValue) {
		this.headYawValue = headYawValue;
	}

	public void setMinFaceSize(int minFaceSize) {
		this.minFaceSize = minFaceSize;
	}

	public void setNotFaceValue(float notFaceValue) {
		this.notFaceValue = notFaceValue;
	}

	public void setOcclusionValue(float occlusionValue) {
		this.occlusionValue = occlusionValue;
	}

	public void setCheckFaceQuality(boolean checkFaceQuality) {
		this.checkFaceQuality = checkFaceQuality;
	}

	public void setFaceDecodeNumberOfThreads(int faceDecodeNumberOfThreads) {
		this.faceDecodeNumberOfThreads = faceDecodeNumberOfThreads;
	}
}
