/*
 * Drives the scan loop on the UI thread. It starts a decode thread, asks the camera for preview
 * frames addressed to that thread, and reacts to decode results and autofocus completions posted
 * back to it. A small state machine gates the loop: SUCCESS allows a restart, PREVIEW keeps
 * requesting frames and refocusing, and DONE stops both.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.Message;

import com.belvaza.zbar.R;
import com.zbar.lib.CaptureActivity;
import com.zbar.lib.camera.CameraManager;

public final class CaptureActivityHandler extends Handler {

	DecodeThread decodeThread = null;
	CaptureActivity activity = null;

	/**
	 * 状态: (0、预览；1、成功；2、完成)
	 */
	private State state;

	/**
	 * 状态枚举
	 * PREVIEW：预览
	 * SUCCESS：成功
	 * DONE：完成
	 */
	private enum State {
		PREVIEW, SUCCESS, DONE
	}

	public CaptureActivityHandler(CaptureActivity activity) {
		this.activity = activity;
		/* 创建线程 */
		decodeThread = new DecodeThread(activity);
		decodeThread.start();
		/* 设置当前状态 */
		state = State.SUCCESS;
		/* 开始摄像预览界面 */
		CameraManager.getInstance().startPreview();
		/* 显示扫描画面 */
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.auto_focus) {
			// 自动对焦消息
			// 如果当前状态是0,预览
			if (state == State.PREVIEW) {
				// 请求自动对焦
				CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
			}
		} else if (message.what == R.id.restart_preview) {
			//结果解码成功后，需要重新进行扫描预览
			restartPreviewAndDecode();

		} else if (message.what == R.id.decode_succeeded) {
			//扫描成功，消息处理
			state = State.SUCCESS;
			//获得扫描结果
			String ret = (String) message.obj;
			//处理扫描结果（在界面上显示）
			activity.handleDecode(ret);
		} else if (message.what == R.id.decode_failed) {
			// 当前为预览状态
			state = State.PREVIEW;
			// 扫码失败，再次按照预览样式请求
			// 请求预览关键，在这里不断请求，就会实现不间断的请求，当相机接收的请求的时候，就会识别图片
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
		}
	}

	public void quitSynchronously() {
		// 退出时同步，同步状态即要退出
		state = State.DONE;
		// 停止二维码的预览
		CameraManager.getInstance().stopPreview();
		// 结束解码线程的消息循环并等待其退出
		decodeThread.getHandler().getLooper().quit();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag that join cleared when it threw, so code further up the
			// stack still sees it.
			Thread.currentThread().interrupt();
		}
		// 移除结果返回等事件
		removeMessages(R.id.decode_succeeded);
		// Removal happens only after the join, so any result the decode thread posted before
		// ending is dropped as well.
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.decode);
		removeMessages(R.id.auto_focus);
	}

	public void restartPreviewAndDecode() {
		// Acts only after a success, or on construction, which sets SUCCESS first; a restart
		// arriving mid-scan in PREVIEW is ignored, so no second frame request or focus cycle
		// starts.
		if (state == State.SUCCESS) {
			state = State.PREVIEW;
			// 设置解析子线程的handler和解码标志位
			CameraManager.getInstance().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			// 请求自动对焦
			CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
		}
	}
}
