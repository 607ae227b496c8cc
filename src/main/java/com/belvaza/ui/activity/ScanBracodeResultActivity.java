/*
 * Shows the text read by a scan, with a button that copies it to the clipboard and a button that
 * shares it through the system chooser; only for type 2 does a third button open the text in
 * WXWebViewActivity. createIntent packs the type and text as extras, and onCreate reads them back
 * to bind the views and choose whether the open button stays. copyResult and shareResult are
 * package-private, so classes in this package can reach them.
 */
package com.belvaza.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvaza.ui.common.AppBaseActivity;
import com.belvaza.webview.activity.WXWebViewActivity;
import com.wanmei59.hieu.R;

/**
 * 扫描结果：显示读到的文字，可复制、分享；类型2（带链接）时还可打开链接。返回、关闭、完成都关闭界面。
 */
public class ScanBracodeResultActivity extends AppBaseActivity {

	private static final String EXTRA_TYPE = "type";
	private static final String EXTRA_TEXT = "text";

	/**
	 * The keys used here are the ones onCreate reads back, so a caller has to pass type 2 for the
	 * open button to appear.
	 */
	public static Intent createIntent(Context context, int type, String text) {
		Intent intent = new Intent(context, ScanBracodeResultActivity.class);
		intent.putExtra(EXTRA_TYPE, type);
		intent.putExtra(EXTRA_TEXT, text);
		return intent;
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_scan_bracode_result;
	}

	@Override
	protected void onCreate() {
		setTitleMessage(getString(R.string.scan_result_title));
		findViewById(R.id.activity_head_linea_back).setOnClickListener(new BackResultClickListener(this));
		setSetTextViewContent(getString(R.string.zbar_capture_close));
		setSetTextViewVisiablity(true);
		setHeadTitleSetClickListener(new CloseResultClickListener(this));
		findViewById(R.id.scan_result_finish).setOnClickListener(new FinishResultClickListener(this));
		// Final because the open button's anonymous listener captures it; a missing extra gives
		// null, and the text view then shows nothing.
		final String text = getIntent().getStringExtra(EXTRA_TEXT);
		((TextView) findViewById(R.id.scan_result_text)).setText(text);
		findViewById(R.id.scan_result_copy).setOnClickListener(new ScanResultCopyClickListener(this, text));
		findViewById(R.id.scan_result_share).setOnClickListener(new ScanResultShareClickListener(this, text));
		View openView = findViewById(R.id.scan_result_open);
		// A missing type extra reads as -1, so both a missing type and, for example, type 1 remove
		// the open button with GONE.
		if (getIntent().getIntExtra(EXTRA_TYPE, -1) == 2) {
			openView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WXWebViewActivity.start(ScanBracodeResultActivity.this, "", text);
				}
			});
		} else {
			openView.setVisibility(View.GONE);
		}
	}

	void copyResult(String text) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip label is null and the new clip replaces whatever the clipboard held before.
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
		showToastMessage(R.string.scan_result_copied);
	}

	void shareResult(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Wrapping the send intent in createChooser shows the app picker on every share, titled
		// with the scan_result_share string.
		startActivity(Intent.createChooser(intent, getString(R.string.scan_result_share)));
	}
}
