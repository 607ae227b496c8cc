/*
 * Holds the user and card fields that the caller gives to VirtualCardStart3.start. start may
 * replace asn with a cached positive value, and QueryStatusCallback copies these fields into the
 * cached user record.
 */
package com.drarara.mobile.virtualcard.view.belvaza;

import java.io.Serializable;

public class VirtualCardUserInfo implements Serializable {
	/**
	 * Fixed so that instances serialized with this field set can still be read back.
	 */
	private static final long serialVersionUID = 3961743592324751749L;
	/**
	 * Defaults to 0, which start treats as "no asn" and replaces with a cached positive value if
	 * one exists.
	 */
	private long asn;
	private String customerCode;
	private String customerLogo;
	private String customerName;
	private String dpcode;
	private String ecardCustomerid;
	private String ecardH5url;
	/**
	 * When true, opening the card goes through the caller's face check instead of PwdActivity.
	 */
	private boolean isUseFaceRecognition;

	private String mobile;
	private String outid;
	/**
	 * Sent with the 06001 request and cached as the record's session id.
	 */
	private String token;
	private String voiceContent;
	/**
	 * Copied into the cached record's user name.
	 */
	private String xm;

	public long getAsn() {
		return asn;
	}

	public String getCustomerCode() {
		return customerCode;
	}

	public String getCustomerLogo() {
		return customerLogo;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getDpcode() {
		return dpcode;
	}

	public String getEcardCustomerid() {
		return ecardCustomerid;
	}

	public String getEcardH5url() {
		return ecardH5url;
	}

	public String getMobile() {
		return mobile;
	}

	public String getOutid() {
		return outid;
	}

	public String getToken() {
		return token;
	}

	public String getVoiceContent() {
		return voiceContent;
	}

	public String getXm() {
		return xm;
	}

	public boolean isUseFaceRecognition() {
		return isUseFaceRecognition;
	}

	public void setAsn(long asn) {
		this.asn = asn;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public void setCustomerLogo(String customerLogo) {
		this.customerLogo = customerLogo;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setDpcode(String dpcode) {
		this.dpcode = dpcode;
	}

	public void setEcardCustomerid(String ecardCustomerid) {
		this.ecardCustomerid = ecardCustomerid;
	}

	public void setEcardH5url(String ecardH5url) {
		this.ecardH5url = ecardH5url;
	}

	public void setIsUseFaceRecognition(boolean isUseFaceRecognition) {
		this.isUseFaceRecognition = isUseFaceRecognition;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setOutid(String outid) {
		this.outid = outid;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * 用于支付时语音播报的内容
	 */
	public void setVoiceContent(String voiceContent) {
		this.voiceContent = voiceContent;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

}
