/*
 * Handles the reply to a finger-info request: cancellation is ignored, and a reply with any result
 * code other than 100 is logged through the service's uploadLog under its log tag.
 */
package cn.drarara.hce.service;

import cn.drarara.hce.util.network.res.ResData;
import cn.drarara.hce.util.task.base.ResDataCallback;

class FingerInfoCallback implements ResDataCallback{
  final CapecHostApduService service;
   
   
   FingerInfoCallback(CapecHostApduService service) {
          this.service = service;
      }
   @Override
   public void onCancelled() {
   };

   @Override
   public void onPostExecute(ResData resData){
      if (resData.getRESULT() != 100) {
         service.uploadLog( service.logTag, "getFingerInfo->fail");
      }
   };
}
