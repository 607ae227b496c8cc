package cn.drarara.hce.util.se;

/**
 * APDU应答判断。
 */
public class ApduResultUtil {

	/** 应答以状态字9000结尾 */
	public static boolean isSuccess(byte[] response) {
		return response != null && response.length >= 2
				&& response[response.length - 2] == (byte) 0x90 && response[response.length - 1] == 0x00;
	}
}
