/*
 * Describes one bound card from the login reply. It holds a default-card flag and a nested Param
 * whose outid and asn are kept as plain strings.
 */
package com.belvaza.rest.entities.login;

/**
 * 登录用户绑定的一卡通（登录结果 user.bindEcardInfoObj 的一项）
 */
public class BindEcardInfo implements java.io.Serializable {

	private boolean defaultCard; // 是否默认卡
	private Param param; // 卡参数

	/**
	 * The getter uses a get prefix, not is. The flag reads false when the key is missing, so an
	 * absent flag looks the same as a non-default card.
	 */
	public boolean getDefaultCard() {
		return defaultCard;
	}

	public void setDefaultCard(boolean defaultCard) {
		this.defaultCard = defaultCard;
	}

	public Param getParam() {
		return param;
	}

	public void setParam(Param param) {
		this.param = param;
	}

	/**
	 * 卡参数：学工号和卡序列号
	 */
	public static class Param implements java.io.Serializable {

		private String outid; // 学工号
		private String asn; // 卡序列号

		public String getOutid() {
			return outid;
		}

		public void setOutid(String outid) {
			this.outid = outid;
		}

		public String getAsn() {
			return asn;
		}

		public void setAsn(String asn) {
			this.asn = asn;
		}
	}

}
