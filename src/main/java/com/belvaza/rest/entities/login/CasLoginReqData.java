/*
 * Packs the phone model, OS release, system type, channel and the caller's flag and uuid into a
 * request for the loginByCAS endpoint. Serialization goes through fastjson. The model and release
 * come from Build, and the channel comes from the bean factory when the object is built, so the
 * factory must be able to supply SystemApplication before any instance is created. Flag and uuid
 * stay null until their setters are called.
 */
package com.belvaza.rest.entities.login;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.beldatix.mobile.client.JsonTransfer;
import com.beldatix.mobile.client.RequestData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.support.SystemApplication;

/**
 * Cas统一登录请求数据封装
 */
public class CasLoginReqData implements JsonTransfer, RequestData {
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
	 * 登录参数
	 */
	private String flag;
	/**
	 * 客户唯一标识
	 */
	private String uuid;
	/**
	 * flag and uuid are the only values the caller has to supply; the rest are already filled at
	 * construction and only need setting to override them.
	 */
	public String getFlag() {
		return flag;
	}
	public String getQudao() {
		return qudao;
	}
	@Override
	public String getRequestMethod() {
		return "cam_iface46/loginByCAS.action";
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
	
	public String getUuid() {
		return uuid;
	}
	
	public void setFlag(String flag) {
		this.flag = flag;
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
	
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	/**
	 * fastjson builds the JSON from the public getters, so each getter name becomes a key;
	 * renaming getFlag, for example, changes the key the server receives.
	 */
	@Override
	public String toJsonString() {
		return JSON.toJSONString(this);
	}
	
	
}
