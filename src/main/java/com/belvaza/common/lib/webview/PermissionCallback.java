package com.belvaza.common.lib.webview;

import android.net.Uri;
import android.support.annotation.NonNull;

/**
 * 录像前的相机、录音、存储权限结果：获得后打开录像；被拒绝时以空结果答复网页的文件选择，页面不再等待。
 */
class PermissionCallback implements com.belvaza.common.lib.permissions.utils.PermissionCallback {
	final WebChromeClientExpert client;

	PermissionCallback(WebChromeClientExpert client) {
		this.client = client;
	}

	@Override
	public void permissionGranted(@NonNull String[] permissions) {
		client.openCamera();
	}

	@Override
	public void permissionDenied(@NonNull String[] permissions) {
		if (client.mValueCallbackL != null) {
			client.mValueCallbackL.onReceiveValue(new Uri[0]);
			client.mValueCallbackL = null;
		}
		if (client.mValueCallback != null) {
			client.mValueCallback.onReceiveValue(null);
			client.mValueCallback = null;
		}
	}
}
