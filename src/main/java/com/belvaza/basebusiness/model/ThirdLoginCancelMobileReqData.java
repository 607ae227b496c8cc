/*
 * Request for the third-party login step that cancels a mobile binding. It inherits the device id,
 * nickname, picture, type, unionid and JSON conversion from ThirdLoginNoPhoneNoSchoolReqData, adds
 * mobile, school id and SMS code, and sends to its own action path.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;

public class ThirdLoginCancelMobileReqData extends ThirdLoginNoPhoneNoSchoolReqData {

	private String mobile;
	private String schoolId;
	private String sms;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public String getSms() {
		return sms;
	}

	public void setSms(String sms) {
		this.sms = sms;
	}


	@Override
	public String getRequestMethod() {
		return "cam_iface46/thirdCancelMobile.action";
	}

}
