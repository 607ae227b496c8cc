package com.belvaza.web.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.belvaza.common.AppPaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把网页中的图片(网络地址或 data:image base64)保存到相册目录, 结果在界面线程回调。
 */
public class DownPicUtil {

	public interface DownFinishListener {
		void getDownPath(String s);

		void failed(String error);
	}

	public static void downPic(final String url, final DownFinishListener listener) {
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				try {
					final String path = save(url);
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.getDownPath(path);
							}
						}
					});
				} catch (final Exception e) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.failed(e.getMessage());
							}
						}
					});
				}
			}
		}.start();
	}

	private static String save(String url) throws Exception {
		if (TextUtils.isEmpty(url)) {
			throw new IllegalArgumentException("图片地址为空");
		}
		File file = new File(AppPaths.getImageSaveDir(), System.currentTimeMillis() + ".jpg");
		OutputStream out = new FileOutputStream(file);
		try {
			if (url.startsWith("data:image")) {
				out.write(Base64.decode(url.substring(url.indexOf(',') + 1), Base64.DEFAULT));
			} else {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(15000);
				conn.setReadTimeout(15000);
				InputStream in = conn.getInputStream();
				try {
					byte[] buffer = new byte[8192];
					int len;
					while ((len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
					}
				} finally {
					in.close();
					conn.disconnect();
				}
			}
		} catch (Exception e) {
			out.close();
			file.delete();
			throw e;
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}
}
