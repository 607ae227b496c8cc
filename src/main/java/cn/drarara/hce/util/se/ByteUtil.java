package cn.drarara.hce.util.se;

/**
 * 字节数组工具。
 */
public class ByteUtil {

	/** data是否以prefix开头（prefix为空时为true） */
	public static boolean startsWith(byte[] data, byte[] prefix) {
		if (data == null || prefix == null || data.length < prefix.length) {
			return false;
		}
		for (int i = 0; i < prefix.length; i++) {
			if (data[i] != prefix[i]) {
				return false;
			}
		}
		return true;
	}
}
