/*
 * Handles the card-status query that follows a successful version check, reaching the service
 * through the VersionCheckCallback it was built with. Each outcome sets a card status on the
 * service's userInfo and then saves userInfo's string form through the helper's saveCardData. A
 * blank or "disable" status, or a failed request, stores -1; any other status stores -15. Only the
 * failed request also shows the returned message as a toast.
 */
package cn.drarara.hce.service;

import android.widget.Toast;

import cn.drarara.hce.util.StringUtils;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomQueryStatus;
import cn.drarara.hce.util.task.supwisdom.SupwisdomQueryStatusCallback;

class QueryStatusCallback implements SupwisdomQueryStatusCallback {

   final VersionCheckCallback versionCallback;
   
   QueryStatusCallback(VersionCheckCallback versionCallback){
      this.versionCallback = versionCallback;
   }

   @Override
   public void onPostExecute(ResSupwisdomQueryStatus statusResp) {
      if (statusResp.getRetcode()==0) { // 请求成功
         // The comparison is case-sensitive, so "Disable" falls to the else branch and stores -15.
         if(StringUtils.isBlank(statusResp.getStatus()) || statusResp.getStatus().equals("disable")){
            versionCallback.service.userInfo.setCardStatus((byte)-1);
            versionCallback.service.getHelper(versionCallback.service.getApplicationContext()).saveCardData(versionCallback.service.userInfo.toString());
         }else{
            versionCallback.service.userInfo.setCardStatus((byte)-15);
            versionCallback.service.getHelper(versionCallback.service.getApplicationContext()).saveCardData(versionCallback.service.userInfo.toString());
         }
      } else { // 请求失败
         versionCallback.service.userInfo.setCardStatus((byte)-1);
         versionCallback.service.getHelper(versionCallback.service.getApplicationContext()).saveCardData(versionCallback.service.userInfo.toString());
         Toast.makeText(versionCallback.service.getApplicationContext(), statusResp.getRetmsg(), Toast.LENGTH_SHORT)
               .show();
      }
   }

   @Override
   public void onCancelled() {
   }

}
