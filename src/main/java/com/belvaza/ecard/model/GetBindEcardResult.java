/*
 * Bind reply parsed by BindEcardResponseDataNew. VerificationPhoneActivity shows message_ when
 * code_ is 1 or 80010063, and otherwise stores user as the logged-in user.
 */
package com.belvaza.ecard.model;

import java.io.Serializable;
import java.util.List;
import java.util.ArrayList;

import com.belvaza.rest.entities.login.LoginUserResult;

public class GetBindEcardResult implements Serializable {

	private String applyUnBindUrl;
	/**
	 * 0 when the reply leaves it out. That is neither 1 nor 80010063, so VerificationPhoneActivity
	 * takes it as a successful bind.
	 */
	private int code_;
	private String message_;
	private String mobile;
	private String score;
	private LoginUserResult user;

	public String getApplyUnBindUrl() {
		return applyUnBindUrl;
	}

	public void setApplyUnBindUrl(String applyUnBindUrl) {
		this.applyUnBindUrl = applyUnBindUrl;
	}

	public int getCode_() {
		return code_;
	}

	public void setCode_(int code_) {
		this.code_ = code_;
	}

	public String getMessage_() {
		return message_;
	}

	public void setMessage_(String message_) {
		this.message_ = message_;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public LoginUserResult getUser() {
		return user;
	}

	public void setUser(LoginUserResult user) {
		this.user = user;
	}

}
