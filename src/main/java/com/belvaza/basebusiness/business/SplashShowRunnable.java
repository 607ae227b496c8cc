/*
 * Runs on the UI thread to hand a ready splash photo and its local file path to the manager's
 * listener, doing nothing when no listener is set.
 */
package com.belvaza.basebusiness.business;

import com.belvaza.splashscreen.model.SplashscreenPhoto;

class SplashShowRunnable implements Runnable {

	final SplashScreenManager owner;
	final String path;
	final SplashscreenPhoto photo;

	SplashShowRunnable(SplashScreenManager manager, String path, SplashscreenPhoto photo) {
		owner = manager;
		this.path = path;
		this.photo = photo;
	}

	@Override
	public void run() {
		if (owner.listener != null) {
			owner.listener.onPhotoReady(path, photo);
		}
	}
}
