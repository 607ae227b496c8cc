/*
 * Request for a captcha action whose JSON body is built by fastjson from the getters: mobile,
 * type, action and a device id read at construction. Callers pick type from the type_ constants
 * and action from the action_ constants; neither field is checked against them here, and fields
 * left unset stay null.
 */
package com.belvaza.basebusiness.model;

import com.alibaba.fastjson.JSON;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.belvaza.support.SystemApplication;

public class GetVerificationCodeReqData implements JsonTransfer, RequestData {
	private String mobile;
	/**
	 * Choices for the type field, sent as is.
	 */
	public final static String type_sms = "sms";
	public final static String type_voice = "voice";
	private String type;// 手机短信，短信，语音
	/**
	 * Choices for the action field; each string is sent to the server exactly as written.
	 */
	public final static String action_mobileNew = "mobileNew";// 注册，设置新手机
	public final static String action_mobileOld = "mobileOld";// 忘记密码、原手机验证
	public final static String action_registAndLogin = "registAndLogin";// 注册、登录
	public final static String action_unBindingEcard = "unBindingEcard";// 校园卡解绑
	public final static String action_updateDefaultPwd = "updateDefaultPwd";// （首次）设置密码 加密手机号输出短信
	public final static String action_find_password = "find_password";// 找回密码
	public final static String action_bindEcardValidate = "bindEcardValidate";//绑卡获取验证码
	private String action;

	/**
	 * Read from the application context when the object is built; setDeviceId can replace it
	 * before serialization.
	 */
	private String deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());

	@Override
	public String getRequestMethod() {
		return "cam_iface46/gainMatrixCaptcha.action";
	}

	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

}
