/*
 * Request bean for publishing a post: setters fill seven fields, getDataValue copies each one into
 * a JSON payload under a key equal to the field name, and getServiceData names the service
 * PUBLISH_BBS for BaseLoginServiceRequest.
 */
package com.belvaza.rest.entities.bbs;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.BaseLoginServiceRequest;
import java.util.ArrayList;
import java.util.List;

public class PublishBbsReqData extends BaseLoginServiceRequest {

	private long circleId;
	private String content;
	private ArrayList<String> imgPath;
	private int shareTo;
	private String topics;
	private int reward;
	private String rewardMessage;

	/**
	 * Boxes the primitive field, so this never returns null; a circle id that was never set reads
	 * as 0.
	 */
	public Long getCircleId() {
		return circleId;
	}

	public void setCircleId(long circleId) {
		this.circleId = circleId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ArrayList<String> getImgPath() {
		return imgPath;
	}

	public void setImgPath(ArrayList<String> imgPath) {
		this.imgPath = imgPath;
	}

	public int getShareTo() {
		return shareTo;
	}

	public void setShareTo(int shareTo) {
		this.shareTo = shareTo;
	}

	public String getTopics() {
		return topics;
	}

	public void setTopics(String topics) {
		this.topics = topics;
	}

	public int getReward() {
		return reward;
	}

	public void setReward(int reward) {
		this.reward = reward;
	}

	public String getRewardMessage() {
		return rewardMessage;
	}

	public void setRewardMessage(String rewardMessage) {
		this.rewardMessage = rewardMessage;
	}

	@Override
	protected JSONObject getDataValue() {
		JSONObject jo = new JSONObject();
		// The primitive fields circleId, shareTo and reward always go out as numbers, 0 when never
		// set, while content, imgPath, topics and rewardMessage go out as null when never set.
		jo.put("circleId", circleId);
		jo.put("content", content);
		jo.put("imgPath", imgPath);
		jo.put("shareTo", shareTo);
		jo.put("topics", topics);
		jo.put("reward", reward);
		jo.put("rewardMessage", rewardMessage);
		return jo;
	}

	@Override
	protected String getServiceData() {
		return "PUBLISH_BBS";
	}
}
