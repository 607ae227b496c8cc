/*
 * Sends the app's login requests through SignedRequest and also requests SMS or voice verification
 * codes. The logins cover phone plus SMS code, several third-party variants, user name with an
 * encoded password list, and loginWithAli. Each request gets its own callback object.
 * VerifyCodeCallback reports to verifyCallback, and handleLoginResponse turns a raw login reply
 * into LoginListener calls. Login mode, login name and the saved third-party fields live in the
 * ApplicationPreference bean fetched at construction, so they outlast this object.
 */
package com.belvaza.basebusiness.business;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.basebusiness.model.AliLoginReqData;
import com.belvaza.basebusiness.model.AliLoginResult;
import com.belvaza.basebusiness.model.GetVerificationCodeReqData;
import com.belvaza.basebusiness.model.PhoneNumLoginAndRegistReqData;
import com.belvaza.basebusiness.model.ThirdLoginCancelMobileReqData;
import com.belvaza.basebusiness.model.ThirdLoginHavePhoneAndHaveSchoolReqData;
import com.belvaza.basebusiness.model.ThirdLoginHavePhoneAndNoSchoolReqData;
import com.belvaza.basebusiness.model.ThirdLoginNoPhoneNoSchoolReqData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SignedRequest;
import com.belvaza.rest.entities.login.LoginReqData;
import com.belvaza.rest.entities.login.LoginUserResult;

import java.util.List;

/**
 * 负责用户登录相关操作。<br>
 * 手机登录;<br>
 * 第三方登录;<br>
 * 注册;<br>
 */
public class LoginManager
{
	/**
	 * State codes are handed to ThirdLoginCallback with each third-party request.
	 * handleLoginResponse forwards its state argument only to onLoginError.
	 */
	public static int STATE_FIRST = 1;
	public static int STATE_PHONE_NO_SCHOOL = 2;
	public static int STATE_PHONE_WITH_SCHOOL = 3;
	public static int STATE_CANCEL_MOBILE = 4;

	public static int MODE_PHONE = 1;
	public static int MODE_THIRD_PARTY = 2;
	public static int MODE_OTHER = 3;
	
	/**
	 * Read by VerifyCodeCallback. When it is null, verification-code results are dropped.
	 */
	public VerificationCallback verifyCallback;
	public LoginListener loginListener;

	private ApplicationPreference preference;
	public LoginManager()
	{
		preference = BeanFactoryHelper.getBeanFactory().getBean(ApplicationPreference.class);
	}

	/**
	 * data1 is the raw reply: code_ "0" means success, message_ holds the error text, and data
	 * holds a JSON string whose user entry is the logged-in user. On success the user is rejected
	 * through onLoginFailed unless getCustomId() equals 799. Otherwise the mobile number is stored
	 * as the login name, the third-party fields are saved or cleared, and onLoginSuccess fires.
	 * Any other code goes to onLoginError with state, message_ and the parsed data.
	 */
	final void handleLoginResponse(int loginMode, String data1, int state,
								   String type, String img)
	{
		JSONObject jsonObject = JSONObject.parseObject(data1);
		JSONObject data = JSONObject.parseObject(jsonObject.getString("data"));
		if ("0".equals(jsonObject.getString("code_"))) {
			LoginUserResult user = JSONObject.parseObject(data.getString("user"),
					LoginUserResult.class);

			// This failure always reports "799" and state 0, whatever state the caller passed.
			if(user.getCustomId() != 799) {
				if (loginListener != null)
				{
					loginListener.onLoginFailed("799", 0, "你不是该校人员，不允许登录");
				}
				return;
			}
			// 保存手机号
			preference.setLoginName(user.getMobile());

			// saveAccount runs unless img is exactly the empty string, so a null img still saves.
			// savePassword gets img, or the third-party nickname when img is null or empty, and
			// nothing is saved if both are empty. Example: img "" with nickname "nick" skips
			// saveAccount and saves "nick".
			if (loginMode == MODE_THIRD_PARTY) {
				// 第三方登录保存用户信息
				if (!"".equals(img)) saveAccount(type);
				if (TextUtils.isEmpty(img)) img = user.getThirdNickName();
				if (!TextUtils.isEmpty(img)) savePassword(img);
			} else {
				// Any other mode clears both saved third-party fields to empty strings.
				saveAccount("");
				savePassword("");
			}

			if (loginListener != null)
			{
				loginListener.onLoginSuccess(loginMode, user);
			}
		} else {
			if (loginListener != null)
			{
				loginListener.onLoginError(jsonObject.getString("code_"), state, jsonObject.getString("message_"), data);
			}

		}
	}

	public int getLoginMode() {
		return preference.getLoginMode();
	}

	public void setLoginMode(int mode) {
		preference.setLoginMode(mode);
	}
	
	public void setVerifyCallback(VerificationCallback verifyCallback)
	{
		this.verifyCallback = verifyCallback;
	}

	public void setLoginListener(LoginListener loginListener)
	{
		this.loginListener = loginListener;
	}

	//ali登录
	public void loginWithAli(ResponseCallback<AliLoginResult> callback){

	    // The caller's callback gets this reply directly; handleLoginResponse is not involved.
	    AliLoginReqData data = new AliLoginReqData();
	    new SignedRequest().postAsync(data.getRequestMethod(), data.toJsonString(), callback);
	}

	/**
	 * 保存第三方登录账号
	 */
	public void saveAccount(String type)
	{
		preference.setLoginThirdType(type);
	}

	public void requestVerificationCode(String phone, int verifyType, String action)
	{
		GetVerificationCodeReqData verifyData = new GetVerificationCodeReqData();
		verifyData.setMobile(phone);
		// verifyType 1 asks for an SMS code and any other value, for example 2, asks for a voice
		// code. VerifyCodeCallback echoes the same verifyType back through onVerifyCodeSent.
		if (verifyType == 1)
		{
			verifyData.setType("sms");
		}
		else
		{
			verifyData.setType("voice");
		}
		verifyData.setAction(action);
		new SignedRequest().postAsync(verifyData.getRequestMethod(), verifyData.toJsonString(), new VerifyCodeCallback(this, verifyType));
	}

	public void loginByPhone(String loginName, String messageNum, String schoolId)
	{
		PhoneNumLoginAndRegistReqData reqData = new PhoneNumLoginAndRegistReqData();
		reqData.setMobile(loginName);
		reqData.setSms(messageNum);

		// A null schoolId is left unset in the request.
		if (schoolId != null) {
			reqData.setSchoolId(schoolId);
		}
		new SignedRequest().postAsync(reqData.getRequestMethod(), reqData.toJsonString(),
				new PhoneLoginCallback(this));
	}

	/**
	 * 第三方登录 <br>
	 * 没有手机号也没有绑定学校。 <br>
	 */
	public void loginThirdPartyNoPhone(final String wxUnionId,
			final String wxNickname, final String wxImgUrl,
			final String type)
	{
		ThirdLoginNoPhoneNoSchoolReqData requestData = new ThirdLoginNoPhoneNoSchoolReqData();
		requestData.setUnionid(wxUnionId);
		requestData.setNickname(wxNickname);
		requestData.setThirdImgUrl(wxImgUrl);
		requestData.setType(type);
		// -1 matches none of the STATE_ constants.
		sendThirdLogin(requestData, -1);
	}

	/**
	 * The cancel-mobile and have-phone request types are also passed here, so they must extend
	 * ThirdLoginNoPhoneNoSchoolReqData.
	 */
	private void sendThirdLogin(ThirdLoginNoPhoneNoSchoolReqData requestData, final int state)
	{
		new SignedRequest().postAsync(requestData.getRequestMethod(),
				requestData.toJsonString(), new ThirdLoginCallback(this, state, requestData));
	}

	/**
	 * 注销手机号重新登录。
	 */
	public void loginThirdPartyCancelMobile(final String wxUnionId,
											final String wxNickname, final String wxImgUrl,
											final String type, String schoolId, String mobile, String code)
	{
		ThirdLoginCancelMobileReqData requestData = new ThirdLoginCancelMobileReqData();
		requestData.setUnionid(wxUnionId);
		requestData.setNickname(wxNickname);
		requestData.setThirdImgUrl(wxImgUrl);
		requestData.setType(type);
		requestData.setMobile(mobile);
		requestData.setSms(code);

		if (schoolId != null) {
			requestData.setSchoolId(schoolId);
		}
		sendThirdLogin(requestData, STATE_CANCEL_MOBILE);
	}

	/**
	 * 第三方登录，已有手机号。 <br>
	 * schoolId为null时表示没有绑定学校。 <br>
	 */
	public void loginThirdPartyWithPhone(String wxUnionId,
										 String wxNickname, String wxImgUrl,
										 String type, String schoolId, String mobile, String code)
	{
		// The school check picks both the request type and the state. null gives
		// STATE_PHONE_NO_SCHOOL with no school sent, and any other value gives
		// STATE_PHONE_WITH_SCHOOL with schoolId sent.
		if (schoolId == null) {
			ThirdLoginHavePhoneAndNoSchoolReqData requestData = new ThirdLoginHavePhoneAndNoSchoolReqData();
			requestData.setUnionid(wxUnionId);
			requestData.setNickname(wxNickname);
			requestData.setThirdImgUrl(wxImgUrl);
			requestData.setType(type);
			requestData.setMobile(mobile);
			requestData.setSms(code);
			sendThirdLogin(requestData, STATE_PHONE_NO_SCHOOL);
		} else {
			ThirdLoginHavePhoneAndHaveSchoolReqData requestData = new ThirdLoginHavePhoneAndHaveSchoolReqData();
			requestData.setUnionid(wxUnionId);
			requestData.setNickname(wxNickname);
			requestData.setThirdImgUrl(wxImgUrl);
			requestData.setType(type);
			requestData.setMobile(mobile);
			requestData.setSms(code);
			requestData.setSchoolId(schoolId);
			sendThirdLogin(requestData, STATE_PHONE_WITH_SCHOOL);
		}
	}

	/**
	 * 用户名、密码登录
	 */
	public void loginWithPassword(String loginName, List<String> loginPass){
		LoginReqData loginReqData = new LoginReqData();
		// Password login always sends login_type_password. The password list matches the
		// List<String> that PasswordInputHelper.getPasswords returns.
		loginReqData.setType(LoginReqData.login_type_password);
		loginReqData.setUserName(loginName);
		loginReqData.setPassword(loginPass);
		new SignedRequest().postAsync(loginReqData.getRequestMethod(),
				loginReqData.toJsonString(),
				new PasswordLoginCallback(this));
	}
	
	public interface VerificationCallback
	{
		void onVerifyCodeSent(int verifyType);
		
		void onVerifyCodeFailed(String message);
	}

	/**
	 * 获取保存好的用户名
	 */
	public String getAccount()
	{
		// Returns the third-party login type that saveAccount stored.
		return preference.getLoginThirdType();
	}

	/**
	 * 获取保存好的密码
	 */
	public String getPassword(){
		// Returns what savePassword stored, which handleLoginResponse fills with the img argument
		// or the third-party nickname.
		return preference.getLoginThirdName();
	}

	/**
	 * 保存用户密码的修改
	 */
	public void savePassword(String userPwd){
		preference.setLoginThirdName(userPwd);
	}
	
	public static interface LoginListener
	{
		/**
		 * 登录成功。 <br>
		 * 
		 * @param type 登录的类型。 <br>
		 *            {@link com.belvaza.basebusiness.business.LoginManager#MODE_PHONE}表示手机号登录；<br>
		 *            {@link com.belvaza.basebusiness.business.LoginManager#MODE_THIRD_PARTY}表示第三方登录。 <br>
		 *            {@link com.belvaza.basebusiness.business.LoginManager#MODE_OTHER}表示其他登录。
		 *            <br>
		 */
		void onLoginSuccess(int type, LoginUserResult userResult);

		/**
		 *
		 * @param errorCode 返回码
		 * @param state 状态
		 * @param message 返回信息
		 */
		void onLoginError(String errorCode, int state, String message, JSONObject data);

		/**
		 * 登录失败 <br>
		 * 
		 * @param errorMessage 错误信息
		 * @param state 状态值
		 * @param message 信息
		 */
		void onLoginFailed(String errorMessage, int state, String message);

		void onLogout();

		void onRelogin();

		void onPasswordReset();
	}
}
