/*
 * Shows the score text from an NfcLk reply in a message dialog. An empty score shows nothing, and
 * failures and errors are silently dropped.
 */
package com.belvaza.ui.fragment;

import android.text.TextUtils;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.rest.entities.ecard.NfcLkResponse;
import com.belvaza.rest.entities.ecard.NfcLkResult;
import com.belvaza.support.SystemApplication;
import com.belvaza.ui.widget.MessageDialogBuilder;

class NfcLkCallback implements ResponseCallback {
   final FragmentHomeNew fragment;

   NfcLkCallback(FragmentHomeNew fragment) {
      this.fragment = fragment;
   }

   public void handleNfcLkResult(NfcLkResult result) {
      if(!TextUtils.isEmpty(result.getScore())) {
         // The dialog is built on the application context from SystemApplication, not on the
         // fragment's activity.
         MessageDialogBuilder.create(SystemApplication.getContextInstance(), result.getScore()).show();
      }

   }

   @Override
   public ResponseData<NfcLkResult> createResponseData() {
      return new NfcLkResponse();
   }

   @Override
   public void onError(Exception e) {
      this.onFailure(e.getMessage());
   }

   @Override
   public void onFailure(String message) {
   }

   @Override
   public void onSuccess(Object o) {
      this.handleNfcLkResult((NfcLkResult)o);
   }
}
