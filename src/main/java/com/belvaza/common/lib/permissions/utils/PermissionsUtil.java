/*
 * Checks runtime permissions. When any are missing on Android 6.0 or later, it adds a headless
 * RequestFragment to the Activity, which asks the system and forwards the result to
 * PermissionCallback. In every other case the callback fires at once with granted. The fragment
 * removes itself after the result and shows the tip as a long toast on denial.
 */
package com.belvaza.common.lib.permissions.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：检查，以及在Activity上申请（结果经一个不可见的Fragment回到PermissionCallback）。
 * 被拒绝时以Toast显示申请说明。
 */
public class PermissionsUtil {

	private static final String FRAGMENT_TAG = "belvaza_permissions";

	public static boolean hasPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * An empty permission list counts as granted.
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
		for (String permission : permissions) {
			if (!hasPermission(context, permission)) {
				return false;
			}
		}
		return true;
	}

	public static void requestPermission(Activity activity, int tipResId, PermissionCallback callback,
			String... permissions) {
		requestPermission(activity, activity.getString(tipResId), callback, permissions);
	}

	public static void requestPermission(Activity activity, String tip, PermissionCallback callback,
			String... permissions) {
		// Before API 23 permissions are granted at install time, so the callback fires
		// synchronously with the full array.
		if (hasPermissions(activity, permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			callback.permissionGranted(permissions);
			return;
		}
		RequestFragment fragment = new RequestFragment();
		fragment.permissions = permissions;
		fragment.tip = tip;
		fragment.callback = callback;
		FragmentManager manager = activity.getFragmentManager();
		// commitAllowingStateLoss lets the request start even after the Activity has saved its
		// state.
		manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
	}

	/**
	 * 发出申请并接收结果，完成后移除自己。
	 */
	public static class RequestFragment extends Fragment {
		private static final int REQUEST_CODE = 0x5001;
		/**
		 * These fields are set directly by requestPermission and not through fragment arguments,
		 * so a fragment the system recreates has them null.
		 */
		String[] permissions;
		String tip;
		PermissionCallback callback;

		@Override
		public void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			if (permissions == null) {
				// 重建后没有回调可交付
				getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
				return;
			}
			requestPermissions(permissions, REQUEST_CODE);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
			if (requestCode != REQUEST_CODE) {
				return;
			}
			List<String> denied = new ArrayList<>();
			for (int i = 0; i < names.length; i++) {
				// A name with no matching entry in the results counts as denied.
				if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					denied.add(names[i]);
				}
			}
			Activity activity = getActivity();
			if (activity != null) {
				getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			}
			// An empty names array, as when the request is interrupted, is reported as a denial
			// with no names.
			if (denied.isEmpty() && names.length > 0) {
				// On success the originally requested array is passed, not the names returned by
				// the system.
				callback.permissionGranted(permissions);
			} else {
				if (activity != null && tip != null && tip.length() > 0) {
					Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
				}
				callback.permissionDenied(denied.toArray(new String[denied.size()]));
			}
		}
	}
}
