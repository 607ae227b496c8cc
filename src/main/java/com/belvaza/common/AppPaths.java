package com.belvaza.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 应用的文件目录。init 在应用启动时调用；各 get 方法返回以 "/" 结尾的路径，目录不存在时先建好。
 * Files go under the app's external files folder (internal files folder when there is no external
 * storage); saved pictures go to the shared Pictures folder so that the gallery shows them.
 */
public class AppPaths {

	private static Context appContext;
	private static String rootDir;

	public static void init(Context context) {
		appContext = context;
		File root = context.getExternalFilesDir(null);
		if (root == null) {
			root = context.getFilesDir();
		}
		rootDir = root.getAbsolutePath();
	}

	static String dir(String name) {
		File dir = new File(rootDir, name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + "/";
	}

	public static String getLogDir() {
		return dir("log");
	}

	public static String getCachePath() {
		return dir("cache");
	}

	public static String getImageSaveDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "belvaza");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + "/";
	}

	/**
	 * 通知媒体库扫描新保存的文件，使其出现在相册中
	 */
	public static void scanMediaFile(String path) {
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		intent.setData(Uri.fromFile(new File(path)));
		appContext.sendBroadcast(intent);
	}
}
