/*
 * Shares to QQ through the inherited Umeng flow. On Android M and later, a web-link share from
 * shareBean or either web-page method proceeds only if external-storage write permission is
 * already granted. Image and text shares do not go through this check.
 */
package com.belvaza.social.share;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @description QQ的分享
 */
public class QqShare extends AbstractUmengShare {
	public QqShare(Activity activity) {
		super(activity);
	}

	@Override
	protected SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.QQ;
	}

	@Override
	protected void shareWebLink() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				super.shareWebLink();
			} else {
				if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
				} else {
					// The toast appears only when the system reports that no rationale should be
					// shown.
					showToast("需要存储权限");
					ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12);
				}
			}
		} else {
			super.shareWebLink();
		}
	}

}
