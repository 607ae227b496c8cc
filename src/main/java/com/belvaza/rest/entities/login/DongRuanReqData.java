/*
 * Holds the device details, the channel and an opaque params string for the loginByDongBeiLinDa
 * endpoint, and serializes them with fastjson. The device fields are read from Build, and the
 * channel from the bean factory, when the instance is built. SystemApplication must therefore be
 * obtainable at that time. params stays null until setParams is called.
 */
package com.belvaza.rest.entities.login;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.support.SystemApplication;

/**
 * 东软登录请求数据封装
 */
public class DongRuanReqData implements JsonTransfer, RequestData {
	 /**
     * 手机型号
     */
	private String telephoneModel = Build.MODEL;
    /**
     * 系统信息
     */
	private String telephoneInfo = Build.VERSION.RELEASE;
    /**
     * 手机系统类型
     */
	private String systemType = "android";
	/**
	 * 渠道号
	 */
	private String qudao = BeanFactoryHelper.getBeanFactory().getBean(SystemApplication.class).getAppMeta("UMENG_CHANNEL");
	
	/**
	 * 东软登录参数
	 */
	private String params;
	
	/**
	 * params is passed through exactly as set; nothing in this class checks, splits or encodes it.
	 */
	public String getParams() {
		return params;
	}
	
	public String getQudao() {
		return qudao;
	}
	

	@Override
	public String getRequestMethod() {
		return "cam_iface46/loginByDongBeiLinDa.action";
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
	
	public void setParams(String params) {
		this.params = params;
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
	
	/**
	 * JSON keys come from the public getters, so adding, removing or renaming a getter changes the
	 * payload sent to the endpoint.
	 */
	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
}
