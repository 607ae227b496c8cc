/*
 * Turns the login reply into a LoginUserResult by reading its user object.
 */
package com.belvaza.rest.entities.login;

import com.alibaba.fastjson.JSONObject;
import com.belvaza.rest.entities.AbstractResponseData;
import com.belvaza.utils.LogUtil2;

public class LoginResponseData extends AbstractResponseData<LoginUserResult> {

	
	@Override
	protected LoginUserResult translateToObject(String jsonString) {
		JSONObject json = JSONObject.parseObject(jsonString);
		LoginUserResult user = json.getObject("user", LoginUserResult.class);
		// Logging comes after parsing, so a malformed reply throws before anything is logged; a
		// reply with no user yields null.
		LogUtil2.info("登录后返回的数据：------>"+jsonString);
		return user;
	}

}
