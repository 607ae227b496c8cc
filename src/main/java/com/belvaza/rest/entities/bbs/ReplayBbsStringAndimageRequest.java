/*
 * Request bean for a reply carrying text and images: getDataValue packs content, the image path
 * list and two ids, getServiceData names REPLAY_BBS_STRING_ANDIMAGE, and getRequestMethod returns
 * its own action path instead of inheriting one.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;
import java.util.ArrayList;
import java.util.List;

public class ReplayBbsStringAndimageRequest extends BaseLoginServiceRequest {

	private String content;
	private ArrayList<String> imagePath;
	private long replyId;
	private long shareId;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<String> getImagePath() {
		return imagePath;
	}

	public void setImagePath(ArrayList<String> imagePath) {
		this.imagePath = imagePath;
	}

	public long getReplyId() {
		return replyId;
	}

	public void setReplyId(long replyId) {
		this.replyId = replyId;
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
		jo.put("imagePath", imagePath);
		// replyId and shareId are primitives, so an id that was never set is sent as 0 rather than
		// left out.
		jo.put("replyId", replyId);
		jo.put("shareId", shareId);
		return jo;
	}

	@Override
	public String getRequestMethod() {
		// 回复的图片随请求以文件上传
		return "cam_iface40/addReply.action";
	}

	@Override
	protected String getServiceData() {
		return "REPLAY_BBS_STRING_ANDIMAGE";
	}
}
