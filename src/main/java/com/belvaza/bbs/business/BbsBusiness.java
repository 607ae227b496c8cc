package com.belvaza.bbs.business;

import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.net.ResponseCallback;
import com.belvaza.net.SessionNetClient;

import java.util.List;

/**
 * Client for the circle (bbs) services: a session client that sends each request asynchronously
 * and reports through the given callback.
 */
public class BbsBusiness extends SessionNetClient {

    public void request(String method, String request, ResponseCallback callback) {
        postAsync(method, request, callback);
    }

    public void sendRequest(String method, String request, ResponseCallback callback) {
        request(method, request, callback);
    }

    @SuppressWarnings("unchecked")
    public void requestWithFiles(String method, String request, List<NetFormPart> parts, ResponseCallback callback) {
        postAsyncWithFiles(method, request, (List) parts, callback);
    }
}
