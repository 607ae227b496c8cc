/*
 * Holds one virtual card user's profile: school code, name and logo, card customer id, mobile,
 * session and outId, the card's ecard code, version and page address, its asn, HCE and card
 * status, a money amount, a time stamp and a first-use flag. Besides plain getters and setters,
 * its only behaviour is toString, which renders the bean as JSON through fastjson. It is also
 * Java-serializable.
 */
package cn.drarara.hce.vo;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/**
 * The virtual card user: school, card and session, the HCE state and the last known balance.
 * toString gives JSON (it is cached and parsed back).
 */
public class UserInfoVo implements Serializable {
	/**
	 * Fixed at 1, so serialized copies stay readable as long as the fields stay compatible;
	 * changing it makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;

	private String customerCode;
	private String customerName;
	private String customerLogo;
	private String customerid;
	private String mobile;
	private String sessionId;
	private String outId;
	private String unitCode;
	private String userName;
	private String ecardCode;
	private String version;
	private String ecardH5url;
	private long asn;
	private int hceStatus;
	/**
	 * A single signed byte, so the status ranges from -128 to 127.
	 */
	private byte cardStatus;
	private int money;
	private long time;
	private boolean firstUsing;

	public String getCustomerCode() {
		return customerCode;
	}

	public void setCustomerCode(String customerCode) {
		this.customerCode = customerCode;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getCustomerLogo() {
		return customerLogo;
	}

	public void setCustomerLogo(String customerLogo) {
		this.customerLogo = customerLogo;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getOutId() {
		return outId;
	}

	public void setOutId(String outId) {
		this.outId = outId;
	}

	public String getUnitCode() {
		return unitCode;
	}

	public void setUnitCode(String unitCode) {
		this.unitCode = unitCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getEcardCode() {
		return ecardCode;
	}

	public void setEcardCode(String ecardCode) {
		this.ecardCode = ecardCode;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getEcardH5url() {
		return ecardH5url;
	}

	public void setEcardH5url(String ecardH5url) {
		this.ecardH5url = ecardH5url;
	}

	public long getAsn() {
		return asn;
	}

	public void setAsn(long asn) {
		this.asn = asn;
	}

	public int getHceStatus() {
		return hceStatus;
	}

	public void setHceStatus(int hceStatus) {
		this.hceStatus = hceStatus;
	}

	public byte getCardStatus() {
		return cardStatus;
	}

	public void setCardStatus(byte cardStatus) {
		this.cardStatus = cardStatus;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public boolean isFirstUsing() {
		return firstUsing;
	}

	public void setFirstUsing(boolean firstUsing) {
		this.firstUsing = firstUsing;
	}

	@Override
	public String toString() {
		// fastjson builds the text from the getters, so each property appears under its bean name:
		// isFirstUsing gives "firstUsing" and getAsn gives a number. Adding a getter adds a key to
		// this text.
		return JSON.toJSONString(this);
	}
}
