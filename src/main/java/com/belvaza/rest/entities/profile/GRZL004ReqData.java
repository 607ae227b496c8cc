/*
 * Holds the old and new password for a request tagged with service code WD_SZ_PW002. The
 * constructor takes both lists, and getDataValue puts them into a JSON object under oldPassword
 * and newPassword.
 */
package com.belvaza.rest.entities.profile;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

import java.util.List;

public class GRZL004ReqData extends BaseLoginServiceRequest {
	/** 老密码 */
	private List<String> oldPassword;
	/** 新密码 */
	private List<String> newPassword;

	/**
	 * @param oldPassword
	 *            老密码
	 * @param newPassword
	 *            新密码
	 * */
	public GRZL004ReqData(List<String> oldPassword, List<String> newPassword) {
		super();
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// The lists are stored by reference, so changes the caller makes to them before sending
		// show up in the payload, and a null list goes in as null.
		jo.put("oldPassword", oldPassword);
		jo.put("newPassword", newPassword);
		return jo;
	}

	public List<String> getNewPassword() {
		return newPassword;
	}

	public List<String> getOldPassword() {
		return oldPassword;
	}

	@Override
	protected String getServiceData() {
		return "WD_SZ_PW002";
	}

	public void setNewPassword(List<String> newPassword) {
		this.newPassword = newPassword;
	}

	public void setOldPassword(List<String> oldPassword) {
		this.oldPassword = oldPassword;
	}

}
