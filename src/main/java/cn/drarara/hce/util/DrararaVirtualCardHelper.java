package cn.drarara.hce.util;

import android.content.Context;
import android.content.Intent;

import cn.drarara.hce.service.CapecHostApduService;
import cn.drarara.hce.vo.EcardCodeEnum;
import cn.drarara.hce.vo.UserInfoVo;

/**
 * Starts and stops the card emulation service of the CAP virtual card. The card holder goes to
 * the service as UserInfoVo JSON in the CARD_INFO extra; the service caches it itself and runs
 * until stopped.
 */
public class DrararaVirtualCardHelper {
    public static void startHCEService(Context context, String sessionId, long asn, String mobile, String userName,
                                       String outId, String customerId, String customerCode, String customerName) {
        UserInfoVo userInfoVo = new UserInfoVo();
        userInfoVo.setSessionId(sessionId);
        userInfoVo.setAsn(asn);
        userInfoVo.setMobile(mobile);
        userInfoVo.setUserName(userName);
        userInfoVo.setOutId(outId);
        userInfoVo.setCustomerid(customerId);
        userInfoVo.setCustomerCode(customerCode);
        userInfoVo.setCustomerName(customerName);
        userInfoVo.setEcardCode(EcardCodeEnum.ECODE_CAP_T.toString());
        userInfoVo.setHceStatus(0);
        Intent intent = new Intent(context, CapecHostApduService.class);
        intent.putExtra(CapecHostApduService.CARD_INFO, userInfoVo.toString());
        context.startService(intent);
    }

    public static void stopHCEService(Context context, int ecardId) {
        context.stopService(new Intent(context, CapecHostApduService.class));
    }
}
