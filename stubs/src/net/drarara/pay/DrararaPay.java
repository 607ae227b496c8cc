// Stand-in for the Drarara pay SDK entry (cash desk): it takes no payment; every pay request ends unpaid.
package net.drarara.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 支付入口。sendPay 以 requestCode 打开收银台，结果回到调用方的 onActivityResult；
 * 结果 JSON（NCPPayResp）放在 extra NCPPayIntentExtraResult 中，没有该 extra 表示未支付。
 */
public class DrararaPay {

	public static final String NCPPayIntentExtraResult = "ncp_pay_result";

	private static String paymentDomain;

	public static void setPaymentDomain(String domain) {
		paymentDomain = domain;
	}

	/**
	 * 发起支付。此替身的收银台立即以 RESULT_CANCELED 关闭，即未支付。
	 */
	public static void sendPay(Context context, String orderInfo, int requestCode) {
		Intent intent = new Intent(context, CashDeskActivity.class);
		intent.putExtra("orderInfo", orderInfo);
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 收银台：不收款，直接以未支付结束。
	 */
	public static class CashDeskActivity extends Activity {

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setResult(RESULT_CANCELED);
			finish();
		}
	}
}
