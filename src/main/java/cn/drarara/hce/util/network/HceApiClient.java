package cn.drarara.hce.util.network;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Texts the HCE module sends to its server's log.
 */
public class HceApiClient {

	/** The exception with its stack trace. */
	public static String getCrashInfo(Throwable e) {
		StringWriter writer = new StringWriter();
		e.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}
}
