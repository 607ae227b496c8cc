package com.belvaza.push;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送消息：按附加 json 的 "type" 识别，parse 读出标题、内容和各类型自己的字段。
 */
public abstract class AbstractMessage {

	protected String title;
	protected String content;

	/**
	 * @return the "type" values this message stands for (PushUtils.MSG_TYPE_*)
	 */
	protected abstract String[] getTypes();

	/**
	 * Reads the fields of this type from the payload.
	 */
	protected abstract void parseFields(JSONObject json);

	public boolean matches(String flag) {
		for (String type : getTypes()) {
			if (type.equals(flag)) {
				return true;
			}
		}
		return false;
	}

	public void parse(String extra) throws JSONException {
		JSONObject json = new JSONObject(extra);
		title = json.optString("title");
		content = json.optString("content");
		parseFields(json);
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
