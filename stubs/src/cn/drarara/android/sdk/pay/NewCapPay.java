// Stand-in for the Drarara NewCapPay SDK (third-party pay gateways, not served): it takes no payment; every pay request ends unpaid.
package cn.drarara.android.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 第三方支付入口。pay（或 a）以 requestCode 打开支付页，结果回到调用方的 onActivityResult，
 * 支付结果 JSON（含 order_no）放在 extra a 中；支付过程中的状态以广播 b 至 g 发出。
 * 成员名是该 SDK 自己的（混淆后的）名字，调用方按这些名字使用。
 */
public class NewCapPay {

	/** extra：支付结果 JSON */
	public static final String a = "new_cap_pay_result";

	/** 广播：支付成功 */
	public static final String g = "cn.drarara.android.sdk.pay.action.SUCCESS";
	/** 广播：支付失败 */
	public static final String b = "cn.drarara.android.sdk.pay.action.FAILED";
	/** 广播：用户取消 */
	public static final String d = "cn.drarara.android.sdk.pay.action.CANCELED";
	/** 广播：结果确认中 */
	public static final String c = "cn.drarara.android.sdk.pay.action.PENDING";
	/** 广播：不支持的支付方式 */
	public static final String e = "cn.drarara.android.sdk.pay.action.UNSUPPORTED";
	/** 广播：支付中断 */
	public static final String f = "cn.drarara.android.sdk.pay.action.INTERRUPTED";

	/** 同 pay */
	public static void a(Context context, String orderInfo, int requestCode) {
		pay(context, orderInfo, requestCode);
	}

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
