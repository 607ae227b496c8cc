/*
 * Handles the version-check reply for the service. A non-null reply with result code 0 starts the
 * card-status query, passing a QueryStatusCallback that keeps this instance to reach the service.
 * Otherwise the current card status is kept only when userInfo's version is exactly "2.0" and is
 * set to -1 for any other or empty version. userInfo is then saved as card data, and the reply's
 * message is toasted when a reply exists.
 */
package cn.drarara.hce.service;

import android.text.TextUtils;
import android.widget.Toast;

import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomHCEVersion;
import cn.drarara.hce.util.task.supwisdom.SupwisdomHCEVersionCallback;

class VersionCheckCallback implements SupwisdomHCEVersionCallback {
   
   final CapecHostApduService service;

   VersionCheckCallback(CapecHostApduService service){
    	this.service= service;
    }

   /**
    * 版本检查成功后查询卡状态，失败时按版本处理卡状态
    */
   @Override
   public void onPostExecute(ResSupwisdomHCEVersion resp) {
      if (resp!=null && resp.getResultCode()==0) {
         service.startSupwisdomQuery(new QueryStatusCallback(this));
      } else {
         if(!TextUtils.isEmpty(service.userInfo.getVersion()) && service.userInfo.getVersion().equals("2.0")){
            service.userInfo.setCardStatus(service.userInfo.getCardStatus());
         }else{
            service.userInfo.setCardStatus((byte)-1);
         }
         service.getHelper(service.getApplicationContext()).saveCardData(service.userInfo.toString());
         if (resp != null) {
            Toast.makeText(service.getApplicationContext(),resp.getResultMessage(), Toast.LENGTH_SHORT).show();
         }
      }
   }

   @Override
   public void onCancelled() {
   }

}
