/*
 * Handles the "setNavbarColor" call by reading "color" and "navbarType" from the JSON payload and
 * forwarding them to a NavbarColorListener. The listener call is posted to the UI thread through
 * the context's runOnUiThread, and handleJsCall returns null in all cases.
 */
package com.belvaza.web.api;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldatix.web.AbstractJsExecutor;
import com.belvaza.webview.business.NavbarColorListener;

public class SetNavbarColorJsExecutor extends AbstractJsExecutor {

    private static final String method_set_navbar_color = "setNavbarColor";

    public static final String HEADER_STATUS_LIGHT = "light";
    public static final String HEADER_STATUS_NORMAL = "normal";

    NavbarColorListener listener;

    public SetNavbarColorJsExecutor(WebView webView, NavbarColorListener listener) {
        super(webView);
        this.listener = listener;
    }

    private void applyNavbarColor(String data) {
        JSONObject json = JSON.parseObject(data);
        // Final so the anonymous Runnable can capture the parsed values.
        final String color = json.getString("color");
        final String navbarType = json.getString("navbarType");
        // With no listener the payload is still parsed but nothing else happens.
        if (listener != null) {
            // Posting to the UI thread lets the listener touch views whatever thread delivered the
            // JS call.
            getContext().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onNavbarColorChanged(color, navbarType);
                }
            });
        }
    }

    @Override
    protected String handleJsCall(Context context, String methodName, String data) {
        if (method_set_navbar_color.equals(methodName)) {
            applyNavbarColor(data);
        }
        return null;
    }

    @Override
    public String getBinderName() {
        return "belvaza_navbar";
    }

}
