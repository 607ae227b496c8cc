// Stand-in for the Drarara pay SDK result codes (net.drarara.pay.common, not served).
package net.drarara.pay.common;

/**
 * 收银台支付结果码。
 */
public enum NCPPayResultStatus {
	SUCCESS(0),
	PAYERROR_BYCANCEL(-1),
	PAY_HAS_PROBLEM(-2),
	PAYPAY_UNSUPPORT(-3),
	PAY_INTERRUPT(-4);

	private final int errCode;

	NCPPayResultStatus(int errCode) {
		this.errCode = errCode;
	}

	public int errCode() {
		return errCode;
	}
}
