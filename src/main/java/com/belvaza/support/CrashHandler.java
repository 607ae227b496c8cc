/*
 * Process-wide crash logger. init stores the context and installs the single instance as the
 * default uncaught exception handler. On a crash, it gathers the package version and every static
 * Build field into deviceInfo, then appends a report to a per-day file in the app log directory.
 * After that it kills the process. Device info has to be collected before the report is written,
 * because the report reads that map.
 */
package com.belvaza.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.common.AppPaths;
import com.belvaza.common.lib.log.Logger2;
import com.belvaza.common.lib.tools.NetworkHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.utils.ScreenUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 程序异常捕获/收集类
 * 
 * 当捕获到程序不处理的异常时，收集异常、崩溃信息写到文件
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler defaultHandler;
	// CrashHandler实例
	private static CrashHandler INSTANCE = new CrashHandler();

	/**
	 * Set by init; collectDeviceInfo and the screen size lookup need it, so init must run before
	 * any crash is handled.
	 */
	private Context context;
	// 用来存储设备信息
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	// 文件命名/存储时间日期格式化
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
			Locale.CHINA);
	// 收集日志时间日期格式化
	private DateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.CHINA);

	/**
	 * 保证只有一个CrashHandler实例
	 */
	private CrashHandler() {
	}

	/**
	 * 获取CrashHandler实例
	 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// The process is killed right after, whatever handleException returns.
		handleException(ex);

		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		this.context = context;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 自定义错误处理
	 * 
	 * @param ex
	 */
	private boolean handleException(Throwable ex) {
		// A null throwable returns false and nothing is written to a file.
		if (ex == null) {
			Logger2.log(TAG, "进入错误收集方法：" + "ex is null");
			return false;
		} else {
			Logger2.log(TAG, "进入错误收集方法：" + ex.getMessage());
		}
		// 需要先打印到控制台
		ex.printStackTrace();
		// 收集设备参数信息
		collectDeviceInfo(context);
		// 写到本地文件
		writeCrashLog(ex);
		// Returns true once the steps above have run, even if the file write failed inside
		// writeCrashLog.
		return true;
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				// A missing versionName is stored as the literal text "null" so the map never
				// holds a null value.
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Logger2.log(TAG, "an error occured when collect package info ="+ e);
		}
		// Reads every declared field of Build statically. A field whose value is null throws on
		// toString, and the per-field catch skips just that field.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				// Keys are field names, so repeated calls overwrite earlier values rather than
				// adding duplicates.
				deviceInfo.put(field.getName(), field.get(null).toString());
				Logger2.log(TAG, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Logger2.log(TAG, "an error occured when collect crash info = " + e);
			}
		}
	}

	/**
	 * 写到本地文件
	 * 
	 * @param ex
	 *            异常对象
	 * @return 日志文件名，出错时为null
	 */
	private String writeCrashLog(Throwable ex) {
		StringBuilder sb = new StringBuilder();
		sb.append("\n");
		sb.append("---------------------");
		sb.append("\n");
		sb.append("# DateTime=").append(dateTimeFormat.format(new Date()))
				.append("\n");
		LoginUserResult user = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		// User id and mobile lines are added only when a LoginUserResult bean is registered.
		if(user != null){
			sb.append("# id=").append(user.getId()).append("\n");
			sb.append("# mobile=").append(user.getMobile()).append("\n");
		}
		sb.append("# os=").append(Build.VERSION.SDK_INT).append("\n");
		sb.append("# screen=").append(ScreenUtil.getScreenSize(context, "x"))
				.append("\n");
		sb.append("# network=").append(NetworkHelper.getNetworkType())
				.append("\n");
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append("# ").append(key).append("=").append(value).append("\n");
		}
		sb.append("# StackTrace").append("\n");

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// Writes the full trace of ex, and the loop below also prints each cause's own trace in
		// order.
		ex.printStackTrace(printWriter);
		for (Throwable cause = ex.getCause(); cause != null; cause = cause
				.getCause()) {
			cause.printStackTrace(printWriter);
		}
		printWriter.close();

		sb.append(writer.toString());
		try {
			// The name uses only the day, so every crash on the same day is appended to one file.
			String logFileName = "crash-" + dateFormat.format(new Date())
					+ ".log";

			// 是否有sd卡
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				// Writes only when external storage is mounted; otherwise nothing is saved, but
				// the file name is still returned.
				String path = AppPaths.getLogDir();
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Opened in append mode, and the finally block closes the stream even when the
				// write throws.
				FileOutputStream fos = new FileOutputStream(path + logFileName,
						true);
				try {
					fos.write(sb.toString().getBytes());
				} finally {
					fos.close();
				}
			}
			return logFileName;
		} catch (Exception e) {
			Logger2.log(TAG, "an error occured while writing file..." + e);
		}
		// Reached only when building the name or writing the file threw.
		return null;
	}

}
