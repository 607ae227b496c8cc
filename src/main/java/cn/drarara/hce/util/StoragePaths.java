/*
 * Resolves one absolute directory path, falling back from external to internal app storage.
 */
package cn.drarara.hce.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 日志等文件的存放目录：有外部存储时用应用的外部文件目录，否则用内部文件目录。
 */
public class StoragePaths {

	public static String getStorageDir(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalFilesDir(null);
		}
		// getExternalFilesDir may still give null when mounted, so the internal directory covers
		// that case too.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		// Null only when getFilesDir also gave null.
		return dir == null ? null : dir.getAbsolutePath();
	}
}
