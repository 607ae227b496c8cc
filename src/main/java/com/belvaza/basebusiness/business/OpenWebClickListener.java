/*
 * Click handler for the contract dialog's second button. It dismisses the dialog and opens the
 * given cancel address in the web view activity, using the context last stored by
 * AlipayContractUtil.
 */
package com.belvaza.basebusiness.business;

import android.view.View;

import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.webview.activity.WXWebViewActivity;

final class OpenWebClickListener implements View.OnClickListener {
	final ConfirmDialog dialog;
	final String url;

	OpenWebClickListener(final ConfirmDialog dialog, final String url) {
		this.dialog = dialog;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		WXWebViewActivity.start(AlipayContractUtil.appContext, "", url);
	}

}
