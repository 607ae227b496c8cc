/*
 * Runs a looper thread whose DecodeHandler is created on that thread. A one-count latch makes
 * getHandler block on other threads until run has created the handler.
 */
package com.zbar.lib.decode;

import android.os.Handler;
import android.os.Looper;

import com.zbar.lib.CaptureActivity;

import java.util.concurrent.CountDownLatch;

/**
 * The thread the frames are decoded on. getHandler waits until the thread's looper is ready.
 */
final class DecodeThread extends Thread {

	private final CaptureActivity activity;
	/**
	 * Counted down once in run, after the handler exists.
	 */
	private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
	private Handler handler;

	DecodeThread(CaptureActivity activity) {
		this.activity = activity;
	}

	Handler getHandler() {
		try {
			// Blocks until run has created the handler, so a caller that starts the thread can ask
			// for the handler at once.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
			// Restores the interrupt flag; in that case the returned handler may still be null.
			Thread.currentThread().interrupt();
		}
		return handler;
	}

	@Override
	public void run() {
		// The looper must be prepared before the handler is built, so that the handler binds to
		// this thread.
		Looper.prepare();
		handler = new DecodeHandler(activity);
		handlerInitLatch.countDown();
		// Blocks, handling decode messages, until the looper is quit.
		Looper.loop();
	}
}
