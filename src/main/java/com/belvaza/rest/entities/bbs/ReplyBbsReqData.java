/*
 * Request bean for a text-only reply: content and three ids go into the payload under their field
 * names, and the service is named REPLY_BBS; unlike ReplayBbsStringAndimageRequest it carries no
 * images and inherits getRequestMethod.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;

public class ReplyBbsReqData extends BaseLoginServiceRequest {

	private String content;
	private long replyId;
	private long replySubId;
	private long shareId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getReplyId() {
		return replyId;
	}

	public void setReplyId(long replyId) {
		this.replyId = replyId;
	}

	public long getReplySubId() {
		return replySubId;
	}

	public void setReplySubId(long replySubId) {
		this.replySubId = replySubId;
	}

	public long getShareId() {
		return shareId;
	}

	public void setShareId(long shareId) {
		this.shareId = shareId;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		jo.put("content", content);
		jo.put("replyId", replyId);
		// A replySubId that was never set goes out as 0, like the other two ids.
		jo.put("replySubId", replySubId);
		jo.put("shareId", shareId);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "REPLY_BBS";
	}
}
