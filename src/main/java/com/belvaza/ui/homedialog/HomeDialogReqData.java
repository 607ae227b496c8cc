/*
 * Asks for the current home notice: an empty JSON data body under the service name HOME_DIALOG,
 * sent by HomeDialogManager.
 */
package com.belvaza.ui.homedialog;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

/**
 * 首页弹窗：进入首页时向服务端要当前的弹窗公告
 */
public class HomeDialogReqData extends BaseLoginServiceRequest {

	@Override
	protected JSONObject getDataValue() {
		return new JSONObject();
	}

	@Override
	protected String getServiceData() {
		return "HOME_DIALOG";
	}
}
