/*
 * Decides whether a request should be retried by looking it up in two static sets shared by all
 * callers.
 */
package com.beldatix.remote.support;

import android.text.TextUtils;

import com.belvaza.utils.LogUtil2;

import java.util.HashSet;

/**
 * 请求接口重试的策略类
 */
public class CommandUrlPolicy {

    private static final String SERVICE_ACTION_PATH = "service_iface/servicenew.action";

    private static HashSet<String> serviceNames = new HashSet<String>();

    private static HashSet<String> urlPatterns = new HashSet<String>();

    /**
     * 是否为要重试的接口
     * 
     * @param isHttps true 时按服务名判断，false 时按接口地址判断
     */
    public static boolean shouldRetry(boolean isHttps, String uri) {
        // A null or empty uri is never retried.
        if (!TextUtils.isEmpty(uri)) {
            if (!isHttps) {
                for (String url : urlPatterns) {
                    // The match is by substring of a stored pattern: a pattern "user/get.action?x"
                    // matches the uri "get.action".
                    if (url.contains(uri)) {
                        LogUtil2.log("return retry true----url-->" + url);
                        return true;
                    }
                }
            } else {
                // Service names must match exactly.
                if (serviceNames.contains(uri)) {
                    LogUtil2.log("return retry true----service-->" + uri);
                    return true;
                }
            }
        }
        return false;
    }

}
