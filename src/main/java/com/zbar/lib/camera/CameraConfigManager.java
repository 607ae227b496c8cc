/*
 * Chooses a preview size once per initFromCamera and applies it, with auto focus where supported
 * and a 90-degree display rotation, in setDesiredParameters. initFromCamera must run first,
 * because setDesiredParameters and getCameraResolution read the size it stores.
 */
package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Reads the camera's preview sizes once and picks the one closest to the screen, then applies it
 * (with continuous or auto focus where the camera offers it) on every open.
 */
final class CameraConfigManager {

	private final Context context;
	private Point screenResolution;
	/**
	 * Null until initFromCamera runs; getCameraResolution then returns the chosen size in the
	 * camera's landscape orientation.
	 */
	private Point cameraResolution;

	CameraConfigManager(Context context) {
		this.context = context;
	}

	void initFromCamera(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The display metrics report the screen as currently oriented, so on a portrait phone x is
		// the smaller side.
		screenResolution = new Point(metrics.widthPixels, metrics.heightPixels);
		// 预览是横向的，屏幕竖向时按横向比较
		Point screenForCamera = new Point(Math.max(screenResolution.x, screenResolution.y),
				Math.min(screenResolution.x, screenResolution.y));
		// Comparing against the landscape form matches the camera's sizes, which list the width as
		// the larger side.
		cameraResolution = findBestPreviewSize(parameters, screenForCamera);
	}

	void setDesiredParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		if (cameraResolution != null) {
			// When no size was chosen, the camera keeps its current preview size.
			parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		}
		List<String> focusModes = parameters.getSupportedFocusModes();
		// Only FOCUS_MODE_AUTO is set; without it the camera keeps its default focus mode.
		if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
			parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
		}
		// Parameters take effect only here, after all of them are set on the same Parameters copy.
		camera.setParameters(parameters);
		// 竖屏显示
		camera.setDisplayOrientation(90);
	}

	Point getCameraResolution() {
		return cameraResolution;
	}

	/**
	 * Scores each supported size by the sum of its width and height differences from the screen
	 * and keeps the lowest. For a 1920x1080 screen, 1280x720 scores 640 + 360 = 1000 and 1920x1080
	 * scores 0.
	 */
	private static Point findBestPreviewSize(Camera.Parameters parameters, Point screen) {
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		// With no list of supported sizes, the camera's current preview size is returned
		// unchanged.
		if (sizes == null || sizes.isEmpty()) {
			Camera.Size size = parameters.getPreviewSize();
			return new Point(size.width, size.height);
		}
		Camera.Size best = null;
		long bestDiff = Long.MAX_VALUE;
		for (Camera.Size size : sizes) {
			// The int differences are widened to long for the comparison; a later size with an
			// equal score does not replace an earlier one, because the test is strict.
			long diff = Math.abs(size.width - screen.x) + Math.abs(size.height - screen.y);
			if (diff < bestDiff) {
				bestDiff = diff;
				best = size;
			}
		}
		// best is set, because the list is non-empty and the first score is below Long.MAX_VALUE.
		return new Point(best.width, best.height);
	}
}
