/*
 * Uses the same QQ flow, including the storage-permission check for web links, but targets QZONE
 * and skips the installed-app check.
 */
package com.belvaza.social.share;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @description QQ空间的分享
 */
public class QZoneShare extends QqShare {
	public QZoneShare(Activity activity) {
		super(activity);
	}

	@Override
	protected SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.QZONE;
	}

	@Override
	protected boolean requiresInstall() {
		return false;
	}
}
