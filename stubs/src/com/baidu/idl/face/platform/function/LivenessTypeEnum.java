// Stand-in for the Baidu face liveness SDK action list (com.baidu.idl.face.platform, not served).
package com.baidu.idl.face.platform.function;

/**
 * 活体动作。
 */
public enum LivenessTypeEnum {
	Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight, HeadLeftOrRight
}
