/*
 * Opens the topic detail page, passing dataValue under "topicId". Null or empty data is rejected.
 */
package com.belvaza.scheme.support;

import android.text.TextUtils;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=topicDetail：data 为话题 id（TopicDetailActivity 的 "topicId"）。
 */
public class TopicDetailDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		if (TextUtils.isEmpty(dataValue)) {
			return false;
		}
		// The id stays a String and is not parsed as a number, unlike the LongIdDataTransfer
		// pages.
		data.put("topicId", dataValue);
		return true;
	}
}
