/*
 * Logging helpers that join varargs with "-->" and write to logcat only while LOG_DEBUG is true,
 * using TAG when the caller passes a null tag. recordLog writes a string to a file, either
 * replacing the file or appending to it. DEBUG is computed from Log.isLoggable for the current TAG
 * and recomputed by setTag, while d, e and v check LOG_DEBUG, not DEBUG.
 */
package com.drarara.mobile.virtualcard.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class LogUtil {
    public static String TAG = "cap_vcard";
    public static boolean DEBUG = Log.isLoggable(TAG, Log.VERBOSE);

    /**
     * Starts false, so d, e and v print nothing until some caller sets it.
     */
    public static boolean LOG_DEBUG = false;
    private static SimpleDateFormat sdf_DT_N = new SimpleDateFormat("yyyy-MM-dd");
    private static String buildMessage(Object... args) {
        String msg = "";
        // Null or empty args give an empty message. For example, ("a", 1, null) becomes
        // "a-->1-->null", with no separator after the last item.
        if (null != args && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                msg += args[i];
                if (i != args.length - 1) {
                    msg += "-->";
                }
            }
        }
        return msg;
    }

    public static void d(String tag, Object... msg) {
        if (LOG_DEBUG) {
            Log.d(tag == null ? TAG : tag, buildMessage(msg));
        }
    }

    public static void e(String tag, Object... msg) { // 错误信息
        if (LOG_DEBUG) {
            Log.e(tag == null ? TAG : tag, buildMessage(msg));
        }
    }

    public static void e(Throwable tr, String tag, Object... msg) { // 错误信息
        if (LOG_DEBUG) {
            Log.e(tag == null ? TAG : tag, buildMessage(msg), tr);
        }
    }

    /**
     * Creates the directory when it is missing, then writes the log bytes in the platform default
     * charset. Any failure is printed and swallowed, so callers cannot tell whether the write
     * succeeded.
     */
    public static void recordLog(String filePath, String fileName, String log, boolean isAppend) {
        try {
            File pathFile = new File(filePath);
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            File file = new File(filePath + "/" + fileName);
            //如果不追加而且文件存在，删除后新建
            if (!isAppend && file.exists()) {
                file.delete();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file, isAppend);
                try {
                    fos.write(log.getBytes());
                } finally {
                    fos.close();
                }
            } else if (isAppend && file.exists()) {
                FileOutputStream fos = new FileOutputStream(file, isAppend);
                try {
                    fos.write(log.getBytes());
                } finally {
                    fos.close();
                }
            } else if (!file.exists()) {
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file, isAppend);
                try {
                    fos.write(log.getBytes());
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTag(String tag) {
        TAG = tag;
        // Recomputed so that DEBUG reflects the new tag instead of the old one.
        DEBUG = Log.isLoggable(TAG, Log.VERBOSE);
    }

    public static void v(String tag, Object... msg) {// 详细信息
        if (LOG_DEBUG) {
            Log.v(tag == null ? TAG : tag, buildMessage(msg));
        }
    }
}
