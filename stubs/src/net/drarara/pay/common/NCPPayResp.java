// Stand-in for the Drarara pay SDK result bean (net.drarara.pay.common, not served): the cash desk's result JSON.
package net.drarara.pay.common;

/**
 * 收银台支付结果：errCode 为 NCPPayResultStatus 之一，errMsg/errStr 为提示文字。
 */
public class NCPPayResp {

	public int errCode;
	public String errMsg;
	public String errStr;

	public int getErrCode() {
		return errCode;
	}

	public void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getErrStr() {
		return errStr;
	}

	public void setErrStr(String errStr) {
		this.errStr = errStr;
	}
}
