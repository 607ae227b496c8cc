/*
 * Carries a file and its metadata for an upload and turns them into a JSON object for the base
 * request. getRequestMethod returns fileupload_iface46/fileUpload.action, while getServiceData
 * returns fileupload_iface/fileUpload.action, and the base class decides which of the two is used.
 */
package com.belvaza.rest.entities.profile;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.common.utils.AppUtils;
import com.belvaza.rest.entities.BaseLoginServiceRequest;
import com.belvaza.support.SystemApplication;

import org.apache.http.entity.mime.content.FileBody;

/**
 * 文件上传请求数据
 */
public class UploadFileReqData extends BaseLoginServiceRequest {

	/** 设备号 */
	private String deviceId = AppUtils.getDeviceId(SystemApplication.getContextInstance());
	/** session */
	private String session;
	/** 附件类型 */
	private String type;
	/** 文件名 */
	private String name;
	/** 文件 */
	private FileBody file;

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// session, type and name must be set first, because new String throws NullPointerException
		// on null. file and deviceId may be null.
		jo.put("session", new String(session));
		jo.put("type", new String(type));
		jo.put("name", new String(name));
		// The FileBody object itself goes into the map, not its contents.
		jo.put("file", file);
		jo.put("deviceId", deviceId);
		return jo;
	}

	@Override
	public String getDeviceId() {
		return deviceId;
	};

	public FileBody getFile() {
		return file;
	}

	@Override
	public String getName() {
		return name;
	};

	@Override
	public String getRequestMethod() {

		return "fileupload_iface46/fileUpload.action";
	}

	@Override
	protected String getServiceData() {
		return "fileupload_iface/fileUpload.action";

	}

	public String getSession() {
		return session;
	}

	public String getType() {
		return type;
	}

	@Override
	public void setDeviceId(String deviceId) {
		// Replaces the id that AppUtils supplied when the object was created.
		this.deviceId = deviceId;
	};

	public void setFile(FileBody file) {
		this.file = file;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	};

	public void setSession(String session) {
		this.session = session;
	}

	public void setType(String type) {
		this.type = type;
	}
}
