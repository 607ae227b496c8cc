/*
 * Holds the single version code string, filled from JSON; it is null when the key is absent.
 */
package com.belvaza.rest.entities.login;

/**
 * 登录用户的一卡通版本（LoginUserResult.eCardVersion 中的json），code 的前缀决定使用哪种虚拟卡
 */
public class EcardVersion {

	private String code; // 一卡通版本编码

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
