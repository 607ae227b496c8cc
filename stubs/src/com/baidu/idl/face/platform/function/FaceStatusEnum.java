// Stand-in for the Baidu face liveness SDK result states (com.baidu.idl.face.platform, not served).
package com.baidu.idl.face.platform.function;

/**
 * 检测结果。
 */
public enum FaceStatusEnum {
	OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout
}
