/*
 * Request for service BIND_ECARD. The same class serves the first submit and the resubmit that
 * adds the SMS captcha.
 */
package com.belvaza.ecard.model;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 绑定校园卡：姓名、学工号、查询密码；手机验证后带上短信验证码再次提交
 */
public class BindEcardReqData extends BaseLoginServiceRequest {

	private String cardName;
	private String outid;
	private String password;
	private String captcha;

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getOutid() {
		return outid;
	}

	public void setOutid(String outid) {
		this.outid = outid;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// The card name goes out under the key "name", not under the field's own name.
		jo.put("name", cardName);
		jo.put("outid", outid);
		jo.put("password", password);
		jo.put("captcha", captcha);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "BIND_ECARD";
	}
}
