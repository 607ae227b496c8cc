/*
 * Base for scheme data handlers. It stores the context passed through setContext and by default
 * tells the caller to finish. showMessage shows toasts through the application instance instead of
 * the stored context.
 */
package com.belvaza.scheme;

import android.content.Context;

import com.belvaza.support.SystemApplication;
import com.belvaza.ui.widget.ToastHelper;

public abstract class AbsSchemeDataTransfer implements InterfaceSchemeDataTransfer {
	public Context context;

	@Override
	public boolean shouldFinish() {
		return true;
	}

	@Override
	public void setContext(Context context) {
		this.context = context;
	}
	
	protected void showMessage(String msg) {
		ToastHelper.show(SystemApplication.getInstance(), msg);
	}
}
