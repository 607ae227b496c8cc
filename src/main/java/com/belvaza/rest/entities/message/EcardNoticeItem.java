/*
 * Holds one card notice row as fastjson fills it. It adds one helper that turns activeTime into
 * display text.
 */
package com.belvaza.rest.entities.message;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class EcardNoticeItem implements Serializable {

	/**
	 * Treats activeTime as milliseconds since the epoch and formats it with the Chinese locale in
	 * the JVM's default time zone. A new SimpleDateFormat on each call avoids sharing that
	 * non-thread-safe class. A malformed pattern throws IllegalArgumentException, and a null
	 * pattern throws NullPointerException.
	 */
	public String getActiveTimeString(String pattern) {
		return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA).format(new java.util.Date(activeTime));
	}

	/**
	 * Reads 0 when the key is missing, which formats as the epoch instant.
	 */
	private long activeTime;
	private String cardName;
	private String content;
	private long id;
	private String outid;
	private int type;
	private String typeName;

	public long getActiveTime() {
		return activeTime;
	}

	public void setActiveTime(long activeTime) {
		this.activeTime = activeTime;
	}

	public String getCardName() {
		return cardName;
	}

	public void setCardName(String cardName) {
		this.cardName = cardName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getOutid() {
		return outid;
	}

	public void setOutid(String outid) {
		this.outid = outid;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
