/*
 * Receives an Alipay SDK response; AlipayShare implements it to report share outcomes.
 */
package com.belvaza.social.share;

import com.alipay.share.sdk.openapi.BaseResp;

public interface AlipayResponseHandler {
    
    void onResponse(BaseResp baseResp);
}
