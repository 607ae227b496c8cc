package cn.drarara.hce.util;

/**
 * String checks and cuts of the HCE module.
 */
public class StringUtils {

	/** True for null, "" or whitespace only. */
	public static boolean isBlank(String str) {
		if (str == null) {
			return true;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isWhitespace(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNotBlank(String str) {
		return !isBlank(str);
	}

	/** The leftmost len characters (all of str when shorter); null stays null. */
	public static String left(String str, int len) {
		if (str == null) {
			return null;
		}
		if (len < 0) {
			return "";
		}
		return str.length() <= len ? str : str.substring(0, len);
	}

	/** The rightmost len characters (all of str when shorter); null stays null. */
	public static String right(String str, int len) {
		if (str == null) {
			return null;
		}
		if (len < 0) {
			return "";
		}
		return str.length() <= len ? str : str.substring(str.length() - len);
	}
}
