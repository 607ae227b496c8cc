/*
 * Shared permission arrays to pass to PermissionsUtil; LOCATION asks for both fine and coarse
 * location.
 */
package com.belvaza.common.lib.permissions.utils;

import android.Manifest;

/**
 * 常用的权限组。
 */
public class PermissionGroups {

	public static final String[] LOCATION = new String[] { Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION };
}
