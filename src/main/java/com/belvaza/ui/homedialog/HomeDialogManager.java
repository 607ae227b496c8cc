/*
 * Posts a HomeDialogReqData request and, on success, shows the returned notice in a ConfirmDialog
 * on the given activity. Failure and error replies are ignored, so nothing appears when the
 * request fails. showDialog stores the shown id in ApplicationPreference, and a later reply with
 * the same id is skipped.
 */
package com.belvaza.ui.homedialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.widget.ConfirmDialog;
import com.belvaza.webview.activity.WXWebViewActivity;

/**
 * 首页弹窗公告：进入首页后向服务端要当前公告，同一个id只弹一次（已弹过的id存在ApplicationPreference）。
 * 有网页地址时多一个“查看”按钮打开它。
 */
public class HomeDialogManager {
	private final Activity activity;

	public HomeDialogManager(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		HomeDialogReqData reqData = new HomeDialogReqData();
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new ResponseCallback<HomeDialogResult>() {
			@Override
			public ResponseData<HomeDialogResult> createResponseData() {
				// Makes the callback parse the reply into a HomeDialogResult through
				// HomeDialogResponseData.
				return new HomeDialogResponseData();
			}

			@Override
			public void onSuccess(HomeDialogResult result) {
				showDialog(result);
			}

			@Override
			public void onFailure(String errorMsg) {
			}

			@Override
			public void onError(Exception e) {
			}
		});
	}

	private void showDialog(final HomeDialogResult result) {
		final ApplicationPreference preference = ApplicationPreference.getInstance();
		// Skips the dialog when there is no result, when the id is 0 or less, when the id matches
		// the stored one, or when the activity is finishing. Only the last shown id is stored:
		// after id 3 and then id 4 are shown, a later id 3 would show again.
		if (result == null || result.getId() <= 0 || result.getId() == preference.getHomeDialogId()
				|| activity.isFinishing()) {
			return;
		}
		final ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setTitleText(result.getTitle());
		dialog.setTitleVisible(!TextUtils.isEmpty(result.getTitle()));
		dialog.setMessageText(result.getContent());
		dialog.setMessageVisible(true);
		// Without a URL the dialog has a single dismiss button. With a URL it has a close button
		// and a view button, which dismisses the dialog before opening the page.
		if (TextUtils.isEmpty(result.getUrl())) {
			dialog.setSingleButton(true);
			dialog.setPositiveButton("知道了", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			dialog.setNegativeButton("关闭", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.setPositiveButton("查看", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					WXWebViewActivity.start(activity, result.getTitle(), result.getUrl());
				}
			});
		}
		dialog.show();
		// The id is saved as soon as the dialog is shown, not when a button is tapped, so a dialog
		// that was closed or ignored will not appear again.
		preference.setHomeDialogId(result.getId());
	}
}
