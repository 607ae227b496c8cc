package com.belvaza.common.lib.permissions.utils;

import android.support.annotation.NonNull;

/**
 * 权限申请结果。
 */
public interface PermissionCallback {

	/** 所申请的权限全部获得 */
	void permissionGranted(@NonNull String[] permissions);

	/** 至少一项权限被拒绝 */
	void permissionDenied(@NonNull String[] permissions);
}
