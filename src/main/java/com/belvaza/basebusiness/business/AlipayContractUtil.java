/*
 * Builds and shows a non-cancelable confirm dialog asking the user to cancel an Alipay contract,
 * and starts the asynchronous query whose reply decides whether that dialog appears. The context
 * given to the dialog is kept in a static field, so the web-page button listener can start its
 * activity after the dialog call has returned.
 */
package com.belvaza.basebusiness.business;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.model.QueryAlipayContractStateReqData;
import com.belvaza.net.SessionNetClient;
import com.belvaza.ui.widget.ConfirmDialog;

public class AlipayContractUtil {
	public static Context appContext;

	/**
	 * 显示解约对话框
	 * 
	 * @param context
	 * @param type
	 *            : 提示类型(1-5)
	 * @param url
	 *            : 解约地址
	 */
	public static void showContractDialog(final Context context, final int type, final String url) {
		// Overwritten on each call. OpenWebClickListener reads it at click time, so it refers to
		// the most recent caller's context.
		appContext = context;
		String typeText = "";
		// The type selects the highlighted suffix text; a type outside 1 to 5 matches no branch
		// and keeps its initial value.
		if (type == 1) {
			typeText = "";
		} else if (type == 2) {
			typeText = "";
		} else if (type == 3) {
			typeText = "";
		} else if (type == 4) {
			typeText = "";
		} else if (type == 5) {
			typeText = "";
		}

		SpannableStringBuilder sb2 = new SpannableStringBuilder("你的支付宝帐号因存在");
		// Span offsets start at the prefix length, so the first colored span covers exactly the
		// characters of clickStr appended after the prefix.
		int returnLenth = "你的支付宝帐号因存在".length();
		String clickStr = "";
		String cancelStr = "";

		sb2.append(clickStr);
		sb2.setSpan(new ForegroundColorSpan(appContext.getResources().getColor(R.color.main_color)), returnLenth, returnLenth
				+ clickStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		sb2.append(cancelStr);
		sb2.append(typeText);
		// The second span is measured back from the end after typeText is appended, so it covers
		// exactly those characters.
		sb2.setSpan(new ForegroundColorSpan(appContext.getResources().getColor(R.color.main_color)), sb2.length() - typeText.length(),
				sb2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		sb2.append("操作，请解约后再进行。");

		ConfirmDialog dialog = new ConfirmDialog(appContext);
		dialog.setCancelable(false);
		dialog.setTitleVisible(true);
		dialog.setTitle("");
		dialog.setMessage(sb2);
		dialog.setNegativeButtonVisible(true);
		// The positive button only dismisses the dialog. The negative button dismisses it and
		// opens the cancel address in a web page.
		dialog.setPositiveButton("", new DismissDialogListener(dialog));
		dialog.setNegativeButton("", new OpenWebClickListener(dialog, url));
		dialog.show();
	}

	public static void queryContractState(final Context context, final ContractCallback callback) {
		QueryAlipayContractStateReqData reqData = new QueryAlipayContractStateReqData();
		// Sent asynchronously; the dialog or the invalid callback follows from
		// AlipayContractStateCallback when the reply arrives.
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(), new AlipayContractStateCallback(context, callback));
	}

	/**
	 * Called when the queried contract is not in state 1 or the result is null.
	 */
	public interface ContractCallback {

		void onContractInvalid();

	}

}
