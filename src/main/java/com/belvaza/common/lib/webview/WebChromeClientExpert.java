/*
 * Lets a WebView page pick files, and shows the page's JavaScript alert, confirm and prompt calls
 * as native dialogs. A file request stores the page's callback: the array form from
 * onShowFileChooser goes in mValueCallbackL, and the single-Uri form from openFileChooser goes in
 * mValueCallback. If the accepted type mentions video, it then requests camera, audio and storage
 * permission. Otherwise it launches an image picker under request code 1001. The hosting activity
 * must forward its results to onActivityResult, which passes the chosen or recorded Uri to the
 * stored callback and then clears it.
 */
package com.belvaza.common.lib.webview;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvaza.common.lib.permissions.utils.PermissionsUtil;
import com.belvaza.common.lib.video.CustomRecordActivity;

import java.io.File;

public class WebChromeClientExpert extends WebChromeClient {
	/**
	 * Host activity that launches the picker and recorder and requests permissions; results reach
	 * this client only if it calls onActivityResult.
	 */
	private Activity mActivity;
	private String mSelectTitle = "选择图片";

	public WebChromeClientExpert(Activity activity) {
		this.mActivity = activity;
	}

	/**
	 * Callback from onShowFileChooser, used on API 21 and above; onActivityResult answers it and
	 * sets it to null.
	 */
	ValueCallback<Uri[]> mValueCallbackL;

	private void checkCameraPermission() {
		// Camera, audio and storage are requested together, and a PermissionCallback built on this
		// client handles the outcome.
		PermissionsUtil.requestPermission(mActivity,"我i涉外无法使用相机和录音",new PermissionCallback(this), new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE });
	}

	/**
	 * Starts the recording screen with a video_max_time extra of 6, under request code 1009, which
	 * onActivityResult reads back.
	 */
	final void openCamera(){
		Intent intent = new Intent(mActivity, CustomRecordActivity.class);
		Bundle b = new Bundle();
		b.putInt("video_max_time", 6);
		intent.putExtras(b);
		mActivity.startActivityForResult(intent,1009);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the picker code 1001 and the recorder code 1009 are handled; any other code leaves
		// both callbacks untouched.
		if (requestCode == 1001 || requestCode == 1009) {
			if (resultCode == Activity.RESULT_OK) {
				Uri result = (data == null) ? null : data.getData();
				// The recorder returns a path in the videoPath extra rather than a data Uri, so
				// that path replaces the result with a file Uri.
				if (requestCode == 1009){
					assert data != null;
					final String videoPath = data.getStringExtra("videoPath");
					final File file = new File(videoPath);
					result = Uri.fromFile(file);
				}
				Log.d("WXWebView", "onActivityResult result=" + result);
				// The SDK level decides which callback is live, matching the API 21 split between
				// onShowFileChooser and openFileChooser.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					if (result != null) {
						mValueCallbackL.onReceiveValue(new Uri[]{result});
					} else {
						mValueCallbackL.onReceiveValue(new Uri[0]);
					}
					// Clearing the callback after answering stops a second result from answering
					// the same request again.
					mValueCallbackL = null;
				} else {
					if (result != null) {
						mValueCallback.onReceiveValue(result);
					} else {
						// The single-Uri form gets an empty Uri with no parts when nothing came
						// back.
						mValueCallback.onReceiveValue(new Uri.Builder().build());
					}
					mValueCallback = null;
				}
			} else if (resultCode == Activity.RESULT_CANCELED) {
				Log.d("WXWebView", "用户取消");
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					mValueCallbackL.onReceiveValue(new Uri[0]);
					mValueCallbackL = null;
				} else {
					mValueCallback.onReceiveValue(new Uri.Builder().build());
					mValueCallback = null;
				}
			}
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		// Both the OK button listener and the dismiss listener are given the JsResult; returning
		// true tells the WebView that the alert is handled here.
		AlertDialog dialog = new AlertDialog.Builder(view.getContext()).setMessage(message).setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result)).create();

		dialog.setOnDismissListener(new JsAlertDismissListener(this, result));

		dialog.show();

		return true;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
		android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(view.getContext()).setMessage(message).setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result)).setNegativeButton(android.R.string.cancel, new JsConfirmCancelListener(this, result)).create();

		// Outside touches and the back key are disabled, so the dialog closes only through OK or
		// Cancel, each of which has a listener holding the JsResult.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);

		dialog.show();

		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
		// Without a context no dialog is shown, but true is still returned, so the WebView shows
		// no prompt of its own.
		if (view.getContext() != null) {

			AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());

			builder.setMessage(message);

			// Single-line field pre-filled with the page's default value; the OK listener receives
			// it along with the JsPromptResult.
			final EditText editText = new EditText(view.getContext());
			editText.setSingleLine();
			editText.setText(defaultValue);

			builder.setView(editText);

			builder.setPositiveButton(android.R.string.ok, new JsPromptOkListener(this, result, editText)).setNeutralButton(android.R.string.cancel, new JsPromptCancelListener(this, result));

			AlertDialog dialog = builder.create();

			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);

			dialog.show();
		}

		return true;
	}

	ValueCallback<Uri> mValueCallback;

	@TargetApi(value = 21)
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		// Stored before branching so that either path, the permission request or the picker, is
		// answered later through onActivityResult.
		mValueCallbackL = filePathCallback;
		String[] accepts = fileChooserParams.getAcceptTypes();
		// Any accept type containing video sends the request to the permission check instead of
		// the picker; an empty array falls through to the picker.
		for (int i = 0;i<accepts.length;i++){
			if (accepts[i].contains("video")) {
				checkCameraPermission();
				return true;
			}
		}
		openChooserActivity();
		return true;
	}

	/**
	 * Content picker limited to images under request code 1001; subclasses may override it to
	 * launch a different picker.
	 */
	protected void openChooserActivity() {
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		i.setAction(Intent.ACTION_GET_CONTENT);
		mActivity.startActivityForResult(Intent.createChooser(i, mSelectTitle), 1001);
	}

	/**
	 * The shorter overloads fill missing arguments with null and end in the three-argument form.
	 */
	public void openFileChooser(ValueCallback<Uri> valueCallback) {
		this.openFileChooser(valueCallback, null);
	}

	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
		this.openFileChooser(valueCallback, acceptType, null);
	}

	/**
	 * Older WebView path: a null or non-video accept type opens the image picker, and capture is
	 * never read.
	 */
	@Override
	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
		mValueCallback = valueCallback;
		if (acceptType != null && acceptType.contains("video")) {
			checkCameraPermission();
		}else {
			openChooserActivity();
		}
	}
}
