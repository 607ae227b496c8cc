/*
 * Builds the request for the loginByJinZhiParamer endpoint from a school code, a signature and a
 * url that the caller supplies, plus device and channel details. The device and channel details
 * are captured when the instance is created. Serialization uses fastjson over the getters. The
 * channel lookup goes through the bean factory in a field initializer, so every construction needs
 * SystemApplication to be available there.
 */
package com.belvaza.rest.entities.login;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.support.SystemApplication;

/**
 * 金智登录请求数据封装
 */
public class JinZhiLoginReqData implements JsonTransfer, RequestData {
	
	private String m_schoolcode;// 学校代码
	private String m_sign;// 签名
	/**
	 * Sent only as the url key in the body; it does not change where the request goes, which
	 * getRequestMethod fixes.
	 */
	private String url;
	/**
	 * Build values are read once per instance, and the setters below can replace them before
	 * toJsonString is called.
	 */
	private String telephoneModel = Build.MODEL;
	private String telephoneInfo = Build.VERSION.RELEASE;
	private String systemType = "android";
	private String qudao = BeanFactoryHelper.getBeanFactory().getBean(SystemApplication.class).getAppMeta("UMENG_CHANNEL");
	
	/**
	 * The underscore names carry into JSON, so these fields are sent as m_schoolcode and m_sign.
	 */
	public String getM_schoolcode() {
		return m_schoolcode;
	}
	
	public String getM_sign() {
		return m_sign;
	}
	
	public String getQudao() {
		return qudao;
	}
	
	@Override
	public String getRequestMethod() {
		return "cam_iface46/loginByJinZhiParamer.action";
	}
	
	public String getSystemType() {
		return systemType;
	}
	
	public String getTelephoneInfo() {
		return telephoneInfo;
	}
	
	public String getTelephoneModel() {
		return telephoneModel;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setM_schoolcode(String m_schoolcode) {
		this.m_schoolcode = m_schoolcode;
	}
	
	public void setM_sign(String m_sign) {
		this.m_sign = m_sign;
	}
	
	public void setQudao(String qudao) {
		this.qudao = qudao;
	}
	
	public void setSystemType(String systemType) {
		this.systemType = systemType;
	}
	
	public void setTelephoneInfo(String telephoneInfo) {
		this.telephoneInfo = telephoneInfo;
	}
	
	public void setTelephoneModel(String telephoneModel) {
		this.telephoneModel = telephoneModel;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Only fields reachable through a public getter are written; a field added without a getter
	 * would be left out of the payload.
	 */
	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
