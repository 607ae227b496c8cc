/*
 * Serializable holder for one home notice. fastjson fills it from the reply, and HomeDialogManager
 * reads it to decide whether to show the dialog and what to put in it.
 */
package com.belvaza.ui.homedialog;

import java.io.Serializable;

/**
 * 首页弹窗公告：id（每个id只弹一次），标题、内容，以及“查看”打开的网页（可为空）
 */
public class HomeDialogResult implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Must be positive for the dialog to show; when the key is missing, the default of 0 means
	 * there is nothing to show.
	 */
	private long id;
	private String title;
	private String content;
	/**
	 * When null or empty, the dialog gets only one button and no link.
	 */
	private String url;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
