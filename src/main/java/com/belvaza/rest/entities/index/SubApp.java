/*
 * Bean for one sub app entry: strings for its id, name, icon, path, type, sn, class name, file
 * size, promote text and red dot id, plus four boolean flags.
 */
package com.belvaza.rest.entities.index;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class SubApp implements Serializable {

	/**
	 * appFileSize is a String, so any size display or check must parse it.
	 */
	private String appFileSize;
	private String fullClassName;
	private String icon;
	private String id;
	/**
	 * The is-prefixed booleans keep the prefix in their property names: setIsBindEcard makes the
	 * property isBindEcard, so renaming it to setBindEcard would make bean-based JSON mapping look
	 * for bindEcard instead.
	 */
	private boolean isBindEcard;
	private boolean isBindStudent;
	private boolean isRedDotShow;
	private String name;
	private boolean needMobile;
	private String path;
	private String promoteText;
	private String redDotId;
	private String sn;
	private String type;

	public String getAppFileSize() {
		return appFileSize;
	}

	public void setAppFileSize(String appFileSize) {
		this.appFileSize = appFileSize;
	}

	public String getFullClassName() {
		return fullClassName;
	}

	public void setFullClassName(String fullClassName) {
		this.fullClassName = fullClassName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Read as isIsBindEcard because the property name itself begins with is; isIsBindStudent
	 * follows the same rule.
	 */
	public boolean isIsBindEcard() {
		return isBindEcard;
	}

	public void setIsBindEcard(boolean isBindEcard) {
		this.isBindEcard = isBindEcard;
	}

	public boolean isIsBindStudent() {
		return isBindStudent;
	}

	public void setIsBindStudent(boolean isBindStudent) {
		this.isBindStudent = isBindStudent;
	}

	/**
	 * A get accessor is also a valid bean getter for a boolean, so this property is still named
	 * isRedDotShow.
	 */
	public boolean getIsRedDotShow() {
		return isRedDotShow;
	}

	public void setIsRedDotShow(boolean isRedDotShow) {
		this.isRedDotShow = isRedDotShow;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isNeedMobile() {
		return needMobile;
	}

	public void setNeedMobile(boolean needMobile) {
		this.needMobile = needMobile;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getPromoteText() {
		return promoteText;
	}

	public void setPromoteText(String promoteText) {
		this.promoteText = promoteText;
	}

	public String getRedDotId() {
		return redDotId;
	}

	public void setRedDotId(String redDotId) {
		this.redDotId = redDotId;
	}

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
