package com.belvaza.hce;

import android.content.Context;
import android.content.Intent;

import com.beldatix.app.support.ApplicationPreference;

import cn.drarara.hce.vo.UserInfoVo;

/**
 * 启动HCE（NFC卡模拟）门禁服务：把登录用户的默认校园卡信息交给CapecHostApduService，
 * 服务保存后即可应答读卡器。
 */
public class HceHelper {

	public static void start(Context context, long asn, String customId, String mobile, String outId,
			String customCode, String name, String ecardCustomerid) {
		UserInfoVo userInfo = new UserInfoVo();
		userInfo.setAsn(asn);
		userInfo.setUnitCode(customId);
		userInfo.setMobile(mobile);
		userInfo.setOutId(outId);
		userInfo.setCustomerCode(customCode);
		userInfo.setUserName(name);
		userInfo.setCustomerid(ecardCustomerid);
		userInfo.setSessionId(ApplicationPreference.getInstance().getSession());

		// Named, as the app's link table names its screens, so the start path does not build on the HCE module.
		Intent intent = new Intent().setClassName(context, "cn.drarara.hce.service.CapecHostApduService");
		intent.putExtra("com.drarara.hce.core.CARD_INFO", userInfo.toString());
		context.startService(intent);
	}
}
