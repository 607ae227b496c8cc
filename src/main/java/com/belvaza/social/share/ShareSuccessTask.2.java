package com.belvaza.social.share;

/**
 * Runnable that reports a successful share through the owner's shareCallback.
 */
class ShareSuccessTask implements Runnable {

	final WebShareListener owner;

	ShareSuccessTask(WebShareListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.owner.callback.onSuccess();
	}

}
