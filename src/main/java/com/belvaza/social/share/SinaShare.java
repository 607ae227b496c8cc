/*
 * Shares to the SINA platform through the base Umeng flow; requiresInstall is false, so no
 * installed-app check happens.
 */
package com.belvaza.social.share;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * @description 新浪分享
 */
public class SinaShare extends AbstractUmengShare {
	public SinaShare(Activity activity) {
		super(activity);
	}

	@Override
	protected SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.SINA;
	}

	@Override
	protected boolean requiresInstall() {
		return false;
	}
}
