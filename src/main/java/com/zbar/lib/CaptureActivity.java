package com.zbar.lib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.zbar.R;
import com.zbar.lib.camera.CameraManager;
import com.zbar.lib.decode.CaptureActivityHandler;

import java.io.IOException;

/**
 * The scanner screen: camera preview with a crop frame; each frame is decoded inside the frame
 * (zbar, then zxing) until a code is read. The text read is returned as the "result" extra.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

	/** Who is scanning, supplied by the app that hosts the scanner. */
	public interface UserInfoProvider {
		String getName();

		String getMobile();

		String getCustomId();

		String getEcardOutId();

		String getCustomName();
	}

	private static final long RESTART_DELAY_MS = 1000L;

	private static UserInfoProvider userInfoProvider;

	CaptureActivityHandler captureHandler;
	private boolean hasSurface;
	private View containerView;
	private View cropView;
	private int cropLeft;
	private int cropTop;
	private int cropWidth;
	private int cropHeight;

	public static void setUserInfoProvider(UserInfoProvider provider) {
		userInfoProvider = provider;
	}

	public static UserInfoProvider getUserInfoProvider() {
		return userInfoProvider;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.zbar_activity_capture);
		containerView = findViewById(R.id.capture_container);
		cropView = findViewById(R.id.capture_crop_view);
		CameraManager.init(getApplication());
		PermissionsUtil.requestPermission(this, R.string.zbar_camera_permission_tip,
				new PermissionResultListener(this), Manifest.permission.CAMERA);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.getInstance().close();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().open(surfaceHolder);
		} catch (IOException | RuntimeException e) {
			// 无相机或没有相机权限
			e.printStackTrace();
			return;
		}
		computeCrop();
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this);
		}
	}

	/**
	 * Maps the crop frame onto the rotated preview image (portrait: its width is the camera's height).
	 */
	private void computeCrop() {
		Point point = CameraManager.getInstance().getCameraResolution();
		if (point == null || containerView.getWidth() == 0 || containerView.getHeight() == 0) {
			return;
		}
		int width = point.y;
		int height = point.x;
		cropLeft = cropView.getLeft() * width / containerView.getWidth();
		cropTop = cropView.getTop() * height / containerView.getHeight();
		cropWidth = cropView.getWidth() * width / containerView.getWidth();
		cropHeight = cropView.getHeight() * height / containerView.getHeight();
	}

	public Handler getHandler() {
		return captureHandler;
	}

	public int getCropLeft() {
		return cropLeft;
	}

	public int getCropTop() {
		return cropTop;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	/**
	 * Called with the text read from a code. Returns it to the caller as the "result" extra.
	 */
	public void handleDecode(String result) {
		Intent data = new Intent();
		data.putExtra("result", result);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Starts reading codes again after a short pause.
	 */
	public void restartScan() {
		if (captureHandler != null) {
			captureHandler.postDelayed(new AutoFocusRunnable(this), RESTART_DELAY_MS);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
