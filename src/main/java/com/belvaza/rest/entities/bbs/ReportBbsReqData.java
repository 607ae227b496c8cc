/*
 * Request bean for a report, sent under the service name REPORT_BBS with a description, two ids
 * and a type in its payload.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class ReportBbsReqData extends BaseLoginServiceRequest {

	private String description;
	private long shareId;
	private long shareReplyId;
	private ReportType type;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getShareId() {
		return shareId;
	}

	public void setShareId(long shareId) {
		this.shareId = shareId;
	}

	public long getShareReplyId() {
		return shareReplyId;
	}

	public void setShareReplyId(long shareReplyId) {
		this.shareReplyId = shareReplyId;
	}

	public ReportType getType() {
		return type;
	}

	public void setType(ReportType type) {
		this.type = type;
	}

	/**
	 * The constant names are the wire values, since getDataValue sends type.name(); renaming bbs
	 * or comment changes what the server receives.
	 */
	public enum ReportType {
		bbs, comment
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("description", description);
		jo.put("shareId", shareId);
		jo.put("shareReplyId", shareReplyId);
		// A null type is sent as null instead of calling name() on it, which would throw.
		jo.put("type", type == null ? null : type.name());
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "REPORT_BBS";
	}
}
