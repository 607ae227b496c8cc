/*
 * Opens the post editor for page publishFriendCirclePage and flags that it came from a link.
 * dataValue is ignored.
 */
package com.belvaza.scheme.support;

import com.belvaza.scheme.AbsSchemeDataTransfer;

import java.util.HashMap;

/**
 * page=publishFriendCirclePage：打开发帖界面，并告诉它来自链接（BbsPostNoteActivity 的 "arg_from_scheme"）。
 */
public class PublishFriendCirclePageDataTransfer extends AbsSchemeDataTransfer {

	@Override
	public boolean handle(HashMap<String, Object> data, String dataValue) {
		// Every link is accepted, and the boolean true is the only extra the editor receives.
		data.put("arg_from_scheme", true);
		return true;
	}
}
