// Stand-in for the Drarara NewCapPay SDK (third-party pay gateways, not served): it takes no payment; every pay request ends unpaid.
package cn.drarara.android.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 第三方支付入口。pay 以 requestCode 打开支付页，结果回到调用方的 onActivityResult，
 * 支付结果 JSON（含 order_no）放在 extra EXTRA_PAY_RESULT 中；支付过程中的状态以广播 ACTION_* 发出。
 */
public class NewCapPay {

	public static final String EXTRA_PAY_RESULT = "new_cap_pay_result";

	public static final String ACTION_PAY_SUCCESS = "cn.drarara.android.sdk.pay.action.SUCCESS";
	public static final String ACTION_PAY_FAILED = "cn.drarara.android.sdk.pay.action.FAILED";
	public static final String ACTION_PAY_CANCELED = "cn.drarara.android.sdk.pay.action.CANCELED";
	public static final String ACTION_PAY_PENDING = "cn.drarara.android.sdk.pay.action.PENDING";
	public static final String ACTION_PAY_UNSUPPORTED = "cn.drarara.android.sdk.pay.action.UNSUPPORTED";
	public static final String ACTION_PAY_INTERRUPTED = "cn.drarara.android.sdk.pay.action.INTERRUPTED";

	/**
	 * 发起支付。此替身的支付页立即以 RESULT_CANCELED 关闭，即未支付。
	 */
	public static void pay(Context context, String orderInfo, int requestCode) {
		Intent intent = new Intent(context, PayActivity.class);
		intent.putExtra("orderInfo", orderInfo);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 支付页：不收款，直接以未支付结束。
	 */
	public static class PayActivity extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
