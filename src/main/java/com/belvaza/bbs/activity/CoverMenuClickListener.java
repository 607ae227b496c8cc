/*
 * Item handler for the cover menu dialog; whichever item index is chosen, it starts cropCover on
 * the activity behind the parent listener.
 */
package com.belvaza.bbs.activity;

import android.content.DialogInterface;

class CoverMenuClickListener implements DialogInterface.OnClickListener {
	final CoverClickListener parent;

	CoverMenuClickListener(CoverClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.cropCover();
	}
}
