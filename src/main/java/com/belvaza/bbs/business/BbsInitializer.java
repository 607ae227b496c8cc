/*
 * Getting the EmojiManager instance is what builds the emoji table early.
 */
package com.belvaza.bbs.business;

import com.belvaza.emoji.EmojiManager;

/**
 * 首页启动时为同学圈做准备：预先建好表情表（首页关闭时由EmojiManager.release释放）。
 */
public class BbsInitializer {

	public void init() {
		EmojiManager.getInstance();
	}
}
