/*
 * Item handler for the avatar menu dialog, which starts cropAvatar on the activity that owns the
 * parent listener.
 */
package com.belvaza.bbs.activity;

import android.content.DialogInterface;

class AvatarMenuClickListener implements DialogInterface.OnClickListener {
	final AvatarClickListener parent;

	AvatarMenuClickListener(AvatarClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which is ignored, so any item leads to cropping.
		parent.activity.cropAvatar();
	}
}
