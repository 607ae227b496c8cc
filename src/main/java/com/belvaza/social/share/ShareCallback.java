/*
 * Receives one share outcome: success, failure with a message, or user cancellation.
 */
package com.belvaza.social.share;

public interface ShareCallback {
	void onSuccess();

	void onFailure(String msg);

	void onCancel();
}
