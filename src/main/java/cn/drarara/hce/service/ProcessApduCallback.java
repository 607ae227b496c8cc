/*
 * Holds one command APDU and the session details needed to answer it, and replies to the reader
 * through the service when the key request ends. Cancellation or a reply whose result is not 100
 * clears the service's deactivated flag and sends the empty response. A successful reply sets the
 * flag, reads the user's details from service.userInfo, and builds the response with
 * CapecHceCoreUtil.doProcessCmdApdu from the stored fields plus the key data carried in the reply.
 * The setters replace stored values, and whatever they hold when onPostExecute runs is what the
 * response is built from; with a null apdu both callbacks do nothing.
 */
package cn.drarara.hce.service;

import android.widget.Toast;

import cn.drarara.hce.util.CapecHceCoreUtil;
import cn.drarara.hce.util.network.res.ResData;
import cn.drarara.hce.util.network.res.ResHceGetDraraRaKey;
import cn.drarara.hce.util.task.base.ResDataCallback;

class ProcessApduCallback implements ResDataCallback {
   
   private byte[] apdu; // CAPDU指令
   private String sessionKey;
   private String deviceId;
   private String appKey;
   private byte flag;
   private int count;
   private String userId;
   private String token;
   
   final CapecHostApduService service;
   
  
   public ProcessApduCallback(CapecHostApduService service, byte[] apdu, String sessionKey, String deviceId, String appKey, byte flag, int count, String userId, String token){
      this.service = service;
      this.apdu = apdu;
      this.sessionKey = sessionKey;
      this.deviceId = deviceId;
      this.appKey = appKey;
      this.flag = flag;
      this.count = count;
      this.userId = userId;
      this.token = token;
   }
   @Override
   public void onCancelled() {
      // With no stored command there is nothing to answer, so cancellation then sends no response
      // at all.
      if (apdu != null) {
         service.deactivated = false;
         service.sendResponseApdu(CapecHostApduService.EMPTY_RESPONSE);
      }
   };

   public void setFlag(byte flag) {
      this.flag = flag;
   }

   public void setCount(int count) {
      this.count = count;
   }

   /*
    * 有指令应答，不管失败还是成功，都应该有APDU回复给刷卡设备
    */
   @Override
   public void onPostExecute(ResData resData){
      // Under a non-null apdu each branch ends in exactly one sendResponseApdu call: the empty
      // response on failure, or the built response on success.
      if (apdu != null) {
         if (resData.getRESULT() != 100) {
            Toast.makeText(service.getApplicationContext(), resData.getMSG(), Toast.LENGTH_SHORT).show();
            service.deactivated = false;
            service.sendResponseApdu(CapecHostApduService.EMPTY_RESPONSE);
         } else {
            service.deactivated = true;
            // A successful reply is expected to carry a ResHceGetDraraRaKey as its trans param;
            // its D, E, T3 and time-diff values feed the response builder.
            ResHceGetDraraRaKey data1 = (ResHceGetDraraRaKey) resData.getTransParam();
            String customerCode=null;
            String customerName=null;
            String unitCode=null;
            String mobile=null;
            long asn=0;
            String sessionId=null;
            // If reading userInfo throws, deactivated is cleared and the empty response is sent
            // instead of a response built from incomplete user details.
            try {
               customerCode=service.userInfo.getCustomerCode();
               customerName=service.userInfo.getCustomerName();
               unitCode=service.userInfo.getUnitCode();
               mobile=service.userInfo.getMobile();
               asn=service.userInfo.getAsn();
               sessionId=service.userInfo.getSessionId();
            } catch (Exception e) {
               e.printStackTrace();
               service.deactivated = false;
               service.sendResponseApdu(CapecHostApduService.EMPTY_RESPONSE);
               return;
            }
            // Arguments are passed by position, so their order must match doProcessCmdApdu's
            // parameters; the long asn is sent as its decimal text, e.g. 12345 becomes "12345".
            byte[] respApdu = CapecHceCoreUtil.doProcessCmdApdu(apdu, sessionKey, deviceId, appKey, flag, count, userId,
                  token, data1.getD(), data1.getE(), data1.getT3(),
                  data1.getTimeDiff(), service.getApplicationContext(),customerCode,customerName,unitCode,mobile,String.valueOf(asn),sessionId);
            service.sendResponseApdu(respApdu);
         }
      }
   }
   public void setSessionKey(String sessionKey) {
      this.sessionKey = sessionKey;
   }


   public void setApdu(byte[] apdu) {
      this.apdu = apdu;
   }


   public void setDeviceId(String deviceId) {
      this.deviceId = deviceId;
   }


   public void setAppKey(String appKey) {
      this.appKey = appKey;
   }


   public void setUserId(String userId) {
      this.userId = userId;
   }
   
   public void setToken(String token) {
      this.token = token;
   }
   
   
   
}
