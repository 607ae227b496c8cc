/*
 * Defines a client that posts a path plus a string parameter, optionally with multipart file
 * parts. The synchronous methods return a value parsed through a ResponseData<T>, the asynchronous
 * ones report through a ResponseCallback, and cancelAll cancels requests.
 */
package com.belvaza.net;

import com.beldatix.mobile.client.ResponseData;
import com.belvaza.common.lib.net.NetFormPart;

import java.util.List;

public interface HttpRequester {

    public <T> T post(String path, String param, ResponseData<T> responseData) throws Exception;

    public <T> T postWithFiles(String path, String param, List<NetFormPart<String>> netPart, ResponseData<T> responseData) throws Exception;

    public void postAsync(String path, String param, ResponseCallback callback);

    public void postAsyncWithFiles(String path, String param, List<NetFormPart<String>> netPart, ResponseCallback callback);

    public void cancelAll();
}
