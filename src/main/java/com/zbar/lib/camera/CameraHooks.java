package com.zbar.lib.camera;

import android.util.Log;

/**
 * Notes in the log when the scanner takes and gives back the camera.
 */
final class CameraHooks {

	private static final String TAG = "zbar-camera";

	private CameraHooks() {
	}

	static void onOpen() {
		Log.d(TAG, "camera opened");
	}

	static void onRelease() {
		Log.d(TAG, "camera released");
	}
}
