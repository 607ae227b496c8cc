package com.belvaza.social.auth;

/**
 * The user account a third-party platform returns after authorization.
 */
public class SocialAccount {
	private String openId;
	private String nickname;
	private String avatarUrl;

	public String getOpenId() {
		return openId;
	}

	/** The id the server keeps a linked account under (sent as unionid): the platform's user id. */
	public String getUnionid() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
}
