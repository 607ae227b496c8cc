/*
 * Handles the reply to the card balance request. A success passes the result to BalanceUpdater,
 * registers it as the LoginEcardInfoResult bean in the app bean factory and gives it to the home
 * adapter. Both success and failure clear the fragment's isRequestingBalance flag, so a later
 * balance request is not blocked by this one. Errors are routed through onFailure and only logged.
 */
package com.belvaza.ui.fragment;

import com.beldatix.mobile.app.AppBeanFactory;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.ecard.f.BalanceUpdater;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.ecard.LoginEcardInfoResponse;
import com.belvaza.rest.entities.ecard.LoginEcardInfoResult;
import com.belvaza.utils.LogUtil2;

/**
 * 获取校园卡余额的回调
 */
class EcardBalanceCallback implements ResponseCallback {
   final FragmentHomeNew fragment;

   EcardBalanceCallback(FragmentHomeNew fragment) {
      this.fragment = fragment;
   }

   public void handleEcardBalance(LoginEcardInfoResult data) {
      LogUtil2.info("---一卡通余额接口S01004调用成功---", new Object[0]);
      // The flag is cleared before the updates, so it is already reset if one of them throws.
      this.fragment.isRequestingBalance = false;
      BalanceUpdater.updateBalance(data);
      ((AppBeanFactory)BeanFactoryHelper.getBeanFactory()).putBean(LoginEcardInfoResult.class, data);
      this.fragment.homeAdapter.setEcardInfo(data);
   }

   @Override
   public ResponseData<LoginEcardInfoResult> createResponseData() {
      return new LoginEcardInfoResponse();
   }

   @Override
   public void onError(Exception e) {
      this.onFailure(e.getMessage());
   }

   @Override
   public void onFailure(String message) {
      this.fragment.isRequestingBalance = false;
      LogUtil2.info("--一卡通余额接口S01004调用失败：" + message, new Object[0]);
   }

   @Override
   public void onSuccess(Object o) {
      this.handleEcardBalance((LoginEcardInfoResult)o);
   }
}
