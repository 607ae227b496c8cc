/*
 * Adapts the network layer's ResponseCallback to a LatestNoticesCallback. Each outcome is
 * forwarded to the matching callback method, and nothing is delivered when the callback is null.
 */
package com.belvaza.notice.latest;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.net.ResponseCallback;
import com.belvaza.notice.modle.GetLatestNoticesResponseData;
import com.belvaza.notice.modle.LatestNoticesResult;

/**
 *
 * 消息公告后台返回信息
 *
 */
class LatestNoticesResponseHandler implements ResponseCallback {
    final LatestNoticesFetcher fetcher ;
    final LatestNoticesFetcher.LatestNoticesCallback callback;
    LatestNoticesResponseHandler(LatestNoticesFetcher fetcher , LatestNoticesFetcher.LatestNoticesCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    public void deliverResult(LatestNoticesResult r) {
        if(callback != null ) {
            callback . onSuccess (r) ;
        }
    }

    /**
     * Supplies a GetLatestNoticesResponseData typed for LatestNoticesResult, which is the type
     * onSuccess casts to.
     */
    @ Override
    public ResponseData < LatestNoticesResult > createResponseData () {
        return new GetLatestNoticesResponseData ();
    }

    @ Override
    public void onError ( Exception e ) {
        if(callback != null ) {
            callback . onError (e) ;
        }
    }

    @ Override
    public void onFailure ( String msg ) {
        if(callback != null ) {
            callback . onFailure (msg) ;
        }
    }

    /**
     * The result arrives as Object. Anything other than a LatestNoticesResult or null throws
     * ClassCastException here, before deliverResult is reached.
     */
    @ Override
    public void onSuccess ( Object r ) {
        deliverResult (( LatestNoticesResult ) r) ;
    }
}
