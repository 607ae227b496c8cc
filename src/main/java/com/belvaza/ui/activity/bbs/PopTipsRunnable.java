/*
 * Shows the tips popup anchored to the activity's root view, then calls setShowTip(false) on the
 * store it was given.
 */
package com.belvaza.ui.activity.bbs;

import com.belvaza.support.EcardBalanceStore;
import com.belvaza.utils.PopWindowTipsUtil;

class PopTipsRunnable implements  Runnable{
	final BbsPostNoteActivity activity;
	final EcardBalanceStore waitDialog;
	
	PopTipsRunnable(BbsPostNoteActivity activity, EcardBalanceStore waitDialog) {
		this.activity = activity;
		this.waitDialog = waitDialog;
	}
	

	@Override
	public void run() {
		PopWindowTipsUtil.showTips(activity, activity.rootView);
		waitDialog.setShowTip(false);
		
	}
}
