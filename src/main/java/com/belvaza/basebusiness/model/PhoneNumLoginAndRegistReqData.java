/*
 * Login request for the registerUsersByTelAndLoginNew action that adds mobile and schoolId to
 * LoginReqData. The overridden accessors back the parent's network and version properties with
 * fields of this class, filled in the constructor from the application context.
 */
package com.belvaza.basebusiness.model;

import com.beldatix.common.utils.AppUtils;
import com.belvaza.rest.entities.login.LoginReqData;
import com.belvaza.support.SystemApplication;

public class PhoneNumLoginAndRegistReqData extends LoginReqData {
	private String mobile;
	private String schoolId;
	private String netWork;
	private int belvazaVersion;
	public PhoneNumLoginAndRegistReqData(){
		// Captured once per instance, so a request built before a network change still reports the
		// earlier type until setNetWork is called.
		netWork = AppUtils.getNetworkType(SystemApplication.getContextInstance());
		belvazaVersion = AppUtils.getVersionCode(SystemApplication.getContextInstance());
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public String getRequestMethod() {
		return "cam_iface46/registerUsersByTelAndLoginNew.action";
	}

	@Override
	public String getNetWork() {
		return netWork;
	}

	@Override
	public void setNetWork(String netWork) {
		this.netWork = netWork;
	}

	@Override
	public int getBelvazaVersion() {
		return belvazaVersion;
	}

	@Override
	public void setBelvazaVersion(int belvazaVersion) {
		this.belvazaVersion = belvazaVersion;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}
}
