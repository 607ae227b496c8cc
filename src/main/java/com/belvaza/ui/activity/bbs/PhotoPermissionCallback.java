/*
 * Opens the photo picker once the permission request is granted. A denial is ignored, so nothing
 * opens and nothing else happens.
 */
package com.belvaza.ui.activity.bbs;

import android.support.annotation.NonNull;

class PhotoPermissionCallback implements com.belvaza.common.lib.permissions.utils.PermissionCallback{

	final BbsPostNoteActivity activity;
	PhotoPermissionCallback(BbsPostNoteActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void permissionDenied(@NonNull String[] permissionNames) {
		
	}

	@Override
	public void permissionGranted(@NonNull String[] permissionNames) {
		activity.openPhotoPicker();
	}
	
}
