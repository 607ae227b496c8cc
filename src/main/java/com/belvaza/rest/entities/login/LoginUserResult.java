/*
 * Holds the login result for the signed-in user as fastjson fills it from the server reply. It
 * covers account and feature flags, profile strings, payment and card links, the token and the
 * list of bound cards. Every getter returns its stored field as is, and the class has no logic.
 * Primitive fields fall back to false or 0 when a key is missing. The boxed customAvatar,
 * customId, id and vip stay null instead, so unboxing them needs a null check first.
 */
package com.belvaza.rest.entities.login;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

/**
 * fastjson binds JSON keys through these setters, so a setter's name decides which key fills its
 * field. Renaming one can leave the field at its default without any error.
 */
public class LoginUserResult implements Serializable {

	/**
	 * appPayPlatFormUrl, ecardH5Url, payUrl and talentServiceUrl are plain strings. Nothing here
	 * checks that they are valid links, and each is null when its key is absent.
	 */
	private String appPayPlatFormUrl;
	private boolean bindCard;
	/**
	 * Stays null when the reply has no bound card list. The getter hands back this same list, so
	 * changes made through it change this object.
	 */
	private List<BindEcardInfo> bindEcardInfoObj;
	private boolean bindMobile;
	private boolean bindStu;
	private boolean caskDesk;
	private boolean checkNickname;
	/**
	 * completeType, customerType and perfertType are ints that read 0 when their key is missing.
	 * So a real 0 cannot be told apart from an absent value.
	 */
	private int completeType;
	/**
	 * Boxed, so a missing key reads as null rather than false, and getCustomAvatar can return
	 * null.
	 */
	private Boolean customAvatar;
	private String customCode;
	/**
	 * customId and id are boxed Long and null when absent. Compare them with equals, not ==, since
	 * == on Long compares identity outside the cached range of -128 to 127.
	 */
	private Long customId;
	private String customName_;
	private String customPicPath;
	private int customerType;
	/**
	 * defaultEcardAsn and defaultEcardOutId are separate strings. Nothing here keeps them in step
	 * with the bindEcardInfoObj entry whose defaultCard is true.
	 */
	private String defaultEcardAsn;
	private String defaultEcardOutId;
	private String dpcode;
	/**
	 * Kept as a raw string. This class never turns it into an EcardVersion, so readers must parse
	 * it themselves.
	 */
	private String eCardVersion;
	private String ecardCustomerid;
	private String ecardH5Url;
	private String gateway_id;
	private String gateway_name;
	private String gateway_type;
	private boolean hasRecharge;
	private boolean haveThirdPay;
	private Long id;
	/**
	 * Read through getIsBindEcard and set through setIsBindEcard. It is stored apart from
	 * bindCard, and nothing ties the two flags together.
	 */
	private boolean isBindEcard;
	private boolean isLineCard;
	/**
	 * leadMoney and opfare are strings, so any arithmetic needs a parse first. That parse fails on
	 * empty or non-numeric text.
	 */
	private String leadMoney;
	private String mobile;
	private boolean moreCard;
	/**
	 * name, nickname, thirdNickName and customName_ are stored separately. Nothing here decides
	 * which one to display.
	 */
	private String name;
	private boolean nfc;
	private String nickname;
	private boolean oneKeyPay;
	private boolean oneKeyPayMenu;
	private String opfare;
	private String payUrl;
	private int perfertType;
	private String rechargePrompt;
	private String schoolPhotoPath;
	private String sex;
	private boolean soundNotice;
	private boolean stuCircleShow;
	private boolean studentCircle;
	private String talentServiceUrl;
	private String thirdNickName;
	/**
	 * Stored exactly as received, with no checks on content or expiry.
	 */
	private String token;
	/**
	 * useSchoolPhoto and schoolPhotoPath are independent. The flag can be true while the path is
	 * null, so check both before use.
	 */
	private boolean useSchoolPhoto;
	private String userCoverPic;
	private boolean userVirtualCardVoice;
	private boolean vcUseFaceRecognize;
	/**
	 * Boxed like customAvatar. Boolean.TRUE.equals(getVip()) avoids a NullPointerException from
	 * unboxing when the key is missing.
	 */
	private Boolean vip;
	private boolean virtualCard;
	private String virtualCardVoiceContent;

	public String getAppPayPlatFormUrl() {
		return appPayPlatFormUrl;
	}

	public void setAppPayPlatFormUrl(String appPayPlatFormUrl) {
		this.appPayPlatFormUrl = appPayPlatFormUrl;
	}

	/**
	 * This flag uses a get prefix while many booleans here use is, so callers must use each
	 * accessor name exactly as written.
	 */
	public boolean getBindCard() {
		return bindCard;
	}

	public void setBindCard(boolean bindCard) {
		this.bindCard = bindCard;
	}

	public List<BindEcardInfo> getBindEcardInfoObj() {
		return bindEcardInfoObj;
	}

	public void setBindEcardInfoObj(List<BindEcardInfo> bindEcardInfoObj) {
		this.bindEcardInfoObj = bindEcardInfoObj;
	}

	public boolean isBindMobile() {
		return bindMobile;
	}

	public void setBindMobile(boolean bindMobile) {
		this.bindMobile = bindMobile;
	}

	public boolean getBindStu() {
		return bindStu;
	}

	public void setBindStu(boolean bindStu) {
		this.bindStu = bindStu;
	}

	public boolean isCaskDesk() {
		return caskDesk;
	}

	public void setCaskDesk(boolean caskDesk) {
		this.caskDesk = caskDesk;
	}

	public boolean isCheckNickname() {
		return checkNickname;
	}

	public void setCheckNickname(boolean checkNickname) {
		this.checkNickname = checkNickname;
	}

	public int getCompleteType() {
		return completeType;
	}

	public void setCompleteType(int completeType) {
		this.completeType = completeType;
	}

	public Boolean getCustomAvatar() {
		return customAvatar;
	}

	public void setCustomAvatar(Boolean customAvatar) {
		this.customAvatar = customAvatar;
	}

	public String getCustomCode() {
		return customCode;
	}

	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

	public Long getCustomId() {
		return customId;
	}

	public void setCustomId(Long customId) {
		this.customId = customId;
	}

	public String getCustomName_() {
		return customName_;
	}

	public void setCustomName_(String customName_) {
		this.customName_ = customName_;
	}

	public String getCustomPicPath() {
		return customPicPath;
	}

	public void setCustomPicPath(String customPicPath) {
		this.customPicPath = customPicPath;
	}

	public int getCustomerType() {
		return customerType;
	}

	public void setCustomerType(int customerType) {
		this.customerType = customerType;
	}

	public String getDefaultEcardAsn() {
		return defaultEcardAsn;
	}

	public void setDefaultEcardAsn(String defaultEcardAsn) {
		this.defaultEcardAsn = defaultEcardAsn;
	}

	public String getDefaultEcardOutId() {
		return defaultEcardOutId;
	}

	public void setDefaultEcardOutId(String defaultEcardOutId) {
		this.defaultEcardOutId = defaultEcardOutId;
	}

	public String getDpcode() {
		return dpcode;
	}

	public void setDpcode(String dpcode) {
		this.dpcode = dpcode;
	}

	public String geteCardVersion() {
		return eCardVersion;
	}

	public void setECardVersion(String eCardVersion) {
		this.eCardVersion = eCardVersion;
	}

	public String getEcardCustomerid() {
		return ecardCustomerid;
	}

	public void setEcardCustomerid(String ecardCustomerid) {
		this.ecardCustomerid = ecardCustomerid;
	}

	public String getEcardH5Url() {
		return ecardH5Url;
	}

	public void setEcardH5Url(String ecardH5Url) {
		this.ecardH5Url = ecardH5Url;
	}

	public String getGateway_id() {
		return gateway_id;
	}

	public void setGateway_id(String gateway_id) {
		this.gateway_id = gateway_id;
	}

	public String getGateway_name() {
		return gateway_name;
	}

	public void setGateway_name(String gateway_name) {
		this.gateway_name = gateway_name;
	}

	public String getGateway_type() {
		return gateway_type;
	}

	public void setGateway_type(String gateway_type) {
		this.gateway_type = gateway_type;
	}

	public boolean isHasRecharge() {
		return hasRecharge;
	}

	public void setHasRecharge(boolean hasRecharge) {
		this.hasRecharge = hasRecharge;
	}

	public boolean isHaveThirdPay() {
		return haveThirdPay;
	}

	public void setHaveThirdPay(boolean haveThirdPay) {
		this.haveThirdPay = haveThirdPay;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean getIsBindEcard() {
		return isBindEcard;
	}

	public void setIsBindEcard(boolean isBindEcard) {
		this.isBindEcard = isBindEcard;
	}

	public boolean getIsLineCard() {
		return isLineCard;
	}

	public void setIsLineCard(boolean isLineCard) {
		this.isLineCard = isLineCard;
	}

	public String getLeadMoney() {
		return leadMoney;
	}

	public void setLeadMoney(String leadMoney) {
		this.leadMoney = leadMoney;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public boolean isMoreCard() {
		return moreCard;
	}

	public void setMoreCard(boolean moreCard) {
		this.moreCard = moreCard;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getNfc() {
		return nfc;
	}

	public void setNfc(boolean nfc) {
		this.nfc = nfc;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public boolean isOneKeyPay() {
		return oneKeyPay;
	}

	public void setOneKeyPay(boolean oneKeyPay) {
		this.oneKeyPay = oneKeyPay;
	}

	public boolean isOneKeyPayMenu() {
		return oneKeyPayMenu;
	}

	public void setOneKeyPayMenu(boolean oneKeyPayMenu) {
		this.oneKeyPayMenu = oneKeyPayMenu;
	}

	public String getOpfare() {
		return opfare;
	}

	public void setOpfare(String opfare) {
		this.opfare = opfare;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public int getPerfertType() {
		return perfertType;
	}

	public void setPerfertType(int perfertType) {
		this.perfertType = perfertType;
	}

	public String getRechargePrompt() {
		return rechargePrompt;
	}

	public void setRechargePrompt(String rechargePrompt) {
		this.rechargePrompt = rechargePrompt;
	}

	public String getSchoolPhotoPath() {
		return schoolPhotoPath;
	}

	public void setSchoolPhotoPath(String schoolPhotoPath) {
		this.schoolPhotoPath = schoolPhotoPath;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public boolean isSoundNotice() {
		return soundNotice;
	}

	public void setSoundNotice(boolean soundNotice) {
		this.soundNotice = soundNotice;
	}

	public boolean isStuCircleShow() {
		return stuCircleShow;
	}

	public void setStuCircleShow(boolean stuCircleShow) {
		this.stuCircleShow = stuCircleShow;
	}

	public boolean isStudentCircle() {
		return studentCircle;
	}

	public void setStudentCircle(boolean studentCircle) {
		this.studentCircle = studentCircle;
	}

	public String getTalentServiceUrl() {
		return talentServiceUrl;
	}

	public void setTalentServiceUrl(String talentServiceUrl) {
		this.talentServiceUrl = talentServiceUrl;
	}

	public String getThirdNickName() {
		return thirdNickName;
	}

	public void setThirdNickName(String thirdNickName) {
		this.thirdNickName = thirdNickName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isUseSchoolPhoto() {
		return useSchoolPhoto;
	}

	public void setUseSchoolPhoto(boolean useSchoolPhoto) {
		this.useSchoolPhoto = useSchoolPhoto;
	}

	public String getUserCoverPic() {
		return userCoverPic;
	}

	public void setUserCoverPic(String userCoverPic) {
		this.userCoverPic = userCoverPic;
	}

	public boolean isUserVirtualCardVoice() {
		return userVirtualCardVoice;
	}

	public void setUserVirtualCardVoice(boolean userVirtualCardVoice) {
		this.userVirtualCardVoice = userVirtualCardVoice;
	}

	public boolean isVcUseFaceRecognize() {
		return vcUseFaceRecognize;
	}

	public void setVcUseFaceRecognize(boolean vcUseFaceRecognize) {
		this.vcUseFaceRecognize = vcUseFaceRecognize;
	}

	public Boolean getVip() {
		return vip;
	}

	public void setVip(Boolean vip) {
		this.vip = vip;
	}

	public boolean getVirtualCard() {
		return virtualCard;
	}

	public void setVirtualCard(boolean virtualCard) {
		this.virtualCard = virtualCard;
	}

	public String getVirtualCardVoiceContent() {
		return virtualCardVoiceContent;
	}

	public void setVirtualCardVoiceContent(String virtualCardVoiceContent) {
		this.virtualCardVoiceContent = virtualCardVoiceContent;
	}

	/** 是否支持生活费（我的页面显示生活费入口） */
	private boolean supportAlimony;

	/**
	 * Reads false when the reply carries no such key.
	 */
	public boolean isSupportAlimony() {
		return supportAlimony;
	}

	public void setSupportAlimony(boolean supportAlimony) {
		this.supportAlimony = supportAlimony;
	}

}
