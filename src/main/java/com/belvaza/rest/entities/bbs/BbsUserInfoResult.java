/*
 * Profile of one user as BbsUserInfoResponse maps it: two name strings, two picture strings, a
 * signature, sex, and the enable and vip flags.
 */
package com.belvaza.rest.entities.bbs;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

public class BbsUserInfoResult implements Serializable {

	/**
	 * customName_ and nickName are two separate name strings; the class never picks one over the
	 * other.
	 */
	private String customName_;
	private String customPic;
	/**
	 * A primitive boolean, so a missing key reads false.
	 */
	private boolean enable;
	private String nickName;
	private String persionSignature;
	private String sex;
	private String userCoverPic;
	/**
	 * A primitive boolean here, unlike the Boolean vip of the post and reply types, so a missing
	 * key cannot be told apart from false.
	 */
	private boolean vip;

	public String getCustomName_() {
		return customName_;
	}

	public void setCustomName_(String customName_) {
		this.customName_ = customName_;
	}

	public String getCustomPic() {
		return customPic;
	}

	public void setCustomPic(String customPic) {
		this.customPic = customPic;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable = enable;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPersionSignature() {
		return persionSignature;
	}

	public void setPersionSignature(String persionSignature) {
		this.persionSignature = persionSignature;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUserCoverPic() {
		return userCoverPic;
	}

	public void setUserCoverPic(String userCoverPic) {
		this.userCoverPic = userCoverPic;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

}
