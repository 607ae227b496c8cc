/*
 * Connects a JavaScript "scanBarcode" call to the barcode scanner activity and hands the scanned
 * text back to the page. handleJsCall reads the callback name and an optional url from the JSON
 * payload into fields, then posts message 0 to the Handler, which starts the scanner for request
 * code 0x4. onActivityResult later picks up that request code, escapes the "result" extra and
 * calls the stored callback through a javascript: URL. Because the callback and url live in
 * fields, the result always goes to whatever the latest call stored.
 */
package com.belvaza.web.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.web.AbstractJsExecutor;
import com.belvaza.ui.activity.ScanBracodeActivity;

public class ScanBarcodeJsExecutor extends AbstractJsExecutor {
    /**
     * Method name the page must pass for handleJsCall to act; any other name is accepted but
     * ignored.
     */
    public static final String method_scan_barcode = "scanBarcode";

    public ScanBarcodeJsExecutor(WebView webView) {
        super(webView);
    }

    /**
     * Set from "parCallBack" on each call that carries data; a call with empty data keeps the
     * previous value.
     */
    public String jsCallbackMethod;
    /**
     * Taken from parValue.url and handed to the scanner as the "url" extra; it is also kept across
     * calls with no parValue.
     */
    private String url;

    void startScanActivity() {
        Intent scanIntent = new Intent(getContext(), ScanBracodeActivity.class);
        scanIntent.putExtra("url", url);
        scanIntent.putExtra("no_check", true);
        // Request code 0x4 must match the case in onActivityResult, or the result is passed
        // straight to the superclass.
        getContext().startActivityForResult(scanIntent, 0x4);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this executor, so the
     * activity start runs there rather than on the thread delivering the JS call.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 0 starts the scanner; other messages only reach the superclass
                // handler.
                case 0:
                    startScanActivity();
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected String handleJsCall(Context context, String methodName, String data) {
        if (method_scan_barcode.equals(methodName)) {
            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = JSONObject.parseObject(data);
                this.jsCallbackMethod = jsonObject.getString("parCallBack");
                if (jsonObject.containsKey("parValue")) {
                    // parValue is read as text and parsed a second time, so its url is looked up
                    // on the re-parsed object.
                    JSONObject parValue = JSONObject.parseObject(jsonObject.getString("parValue"));
                    this.url = parValue.getString("url");
                }
            }
            // The scan is posted even when data is empty, reusing whatever callback and url
            // earlier calls stored.
            this.handler.sendEmptyMessage(0);
        }

        // "true" is returned for every method name, handled or not.
        return "true";
    }

    @Override
    public String getBinderName() {
        return "belvaza_scanBarcode";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans and other request codes fall through to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0x4: {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    // escape the scanned text so it stays inside the quoted JS string argument
                    String escaped = result == null ? null : escapeJsString(result);
                    WebView webView = getWebView();
                    webView.loadUrl(String.format("javascript:%s('%s')", this.jsCallbackMethod, escaped));
                    return;
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
