package com.zbar.lib.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * This object wraps the Camera service object and expects to be the only one
 * talking to it. The implementation encapsulates the steps needed to take
 * preview-sized images, which are used for both preview and decoding.
 */
public final class CameraManager {

	static final int sdkVersion;

	static {

		int sdkInt;

		try {

			sdkInt = Build.VERSION.SDK_INT;

		} catch (NumberFormatException nfe) {

			// Just to be safe

			sdkInt = 10000;

		}

		sdkVersion = sdkInt;

	}

	/**
	 * The singleton stays null until init is called, so getInstance returns null before that.
	 */
	private static CameraManager instance;

	private final CameraConfigManager configManager;

	private Camera camera;
	private Camera.Parameters parameters;
	private boolean initialized;
	private boolean previewing;
	private final boolean useOneShotPreview;
	private final PreviewCallback previewCallback;
	/**
	 * Autofocus callbacks arrive here, and are dispatched to the Handler which
	 * requested them.
	 */
	private final AutoFocusCallback autoFocusCallback;

	/**
	 * Initializes this static object with the Context of the calling Activity.
	 * 
	 * @param context
	 *            The Activity which wants to use the camera.
	 */
	public static void init(Context context) {
		// Only the first call creates the manager, so later contexts are ignored.
		if (instance == null) {
			instance = new CameraManager(context);
		}
	}

	/**
	 * Gets the CameraManager singleton instance.
	 * 
	 * @return A reference to the CameraManager singleton.
	 */
	public static CameraManager getInstance() {
		return instance;
	}

	private CameraManager(Context context) {

		this.configManager = new CameraConfigManager(context);

		// The one shot preview callback is used above Cupcake (API 3),
		// the repeating preview callback otherwise.

		useOneShotPreview = sdkVersion > Build.VERSION_CODES.CUPCAKE;

		previewCallback = new PreviewCallback(configManager, useOneShotPreview);



		autoFocusCallback = new AutoFocusCallback();

	}

	/**
	 * Opens the camera driver and initializes the hardware parameters.
	 * 
	 * @param holder
	 *            The surface object which the camera will draw preview frames
	 *            into.
	 * @throws IOException
	 *             Indicates the camera driver failed to open.
	 */
	public void open(SurfaceHolder holder) throws IOException {
		/* 获取录像头 */
		if (camera == null) {
			// Camera.open() returns null when the device has no back-facing camera, which is
			// reported as an IOException.
			camera = Camera.open();
			if (camera == null) {
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);

			// Reading the camera's capabilities happens once per manager, but the desired
			// parameters are applied on every open.
			if (!initialized) {
				initialized = true;
				configManager.initFromCamera(camera); // 配置录像头参数
			}
			configManager.setDesiredParameters(camera);
			CameraHooks.onOpen();
		}
	}

	/**
	 * Closes the camera driver if still in use.
	 */
	public void close() {
		// Releasing sets camera back to null, so a later open() will acquire the camera again.
		if (camera != null) {

			CameraHooks.onRelease();

			camera.release();

			camera = null;

		}

	}

	public Point getCameraResolution() {

		return configManager.getCameraResolution();

	}

	/**
	 * Tells the camera to stop drawing preview frames.
	 */
	public void stopPreview() {
		/* 停止拍摄 */
		if (camera != null && previewing) {
			// A repeating callback is cleared before stopping so no further frames arrive. A
			// one-shot callback clears itself after one frame.
			if (!useOneShotPreview) {
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			// Detaching the handlers means a frame or focus result that was already in flight is
			// not delivered to the old handlers.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}

	public void startPreview() {
		/* 开始拍摄 */
		if (camera != null && previewing == false) {
			camera.startPreview();
			previewing = true;
		}
	}

	/**
	 * Asks the camera hardware to perform an autofocus.
	 * 
	 * @param handler
	 *            The Handler to notify when the autofocus completes.
	 * @param message
	 *            The message to deliver.
	 */
	public void requestAutoFocus(Handler handler, int message) {
		// Autofocus is requested only while previewing; otherwise the call does nothing.
		if (camera != null && previewing) {
			autoFocusCallback.setHandler(handler, message);
			camera.autoFocus(autoFocusCallback);
		}
	}

	/**
	 * Asks the camera hardware to send us a single frame preview image the next
	 * time one is available.
	 * 
	 * @param handler
	 *            The Handler to notify when the preview is available.
	 * @param message
	 *            The message to deliver.
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		// In one-shot mode this yields a single frame, so every decode attempt has to call this
		// again to keep scanning.
		if (camera != null && previewing) {
			previewCallback.setHandler(handler, message);
			if (useOneShotPreview) {
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/**
	 * Tells if the camera is torch on now
	 * 
	 * @return the current value to set
	 */
	public boolean isTorchOn() {

		if (camera != null) {
			Camera.Parameters pareRreset = camera.getParameters();
			// True only when the flash mode is torch; any other mode, or a null mode, counts as
			// off.
			if (!(Camera.Parameters.FLASH_MODE_OFF.equals(pareRreset.getFlashMode())) && Camera.Parameters.FLASH_MODE_TORCH.equals(pareRreset.getFlashMode())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Tells the camera turn light on.
	 */
	public void turnOnTorch() {

		if (camera != null) {
			// Parameters are re-read from the camera before each change, so settings made
			// elsewhere are kept.
			parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);
		}

	}

	/**
	 * Tells the camera turn light off.
	 */
	public void turnOffTorch() {

		if (camera != null) {
			parameters = camera.getParameters();
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(parameters);
		}

	}

}
