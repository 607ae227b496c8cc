package com.belvaza.rest.support;

import com.belvaza.splashscreen.model.SplashscreenPhoto;
import com.belvaza.support.SystemApplication;

import java.io.File;

/**
 * Where a splash photo's image is kept on the device: one file per photo id in the app's
 * splash folder.
 */
public class SplashPhotoHelper {

	public static String getLocalPath(SplashscreenPhoto photo) {
		File dir = new File(SystemApplication.getContextInstance().getFilesDir(), "splash");
		return new File(dir, photo.getId() + ".jpg").getAbsolutePath();
	}
}
