/*
 * Callback for an asynchronous request: it supplies the ResponseData that parses the reply, then
 * receives the parsed result, a failure message or an exception.
 */
package com.belvaza.net;

import com.beldatix.mobile.client.ResponseData;

public interface ResponseCallback<T> {
    ResponseData<T> createResponseData();
    public void onSuccess(T response);
    public void onFailure(String errorMsg);
    public void onError(Exception e);
}
