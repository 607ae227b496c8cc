/*
 * Login screen that shows a CAS web page in a WebView and lets that page hand back a ticket
 * through a JavaScript bridge. The ticket is posted asynchronously as a signed request.
 * CasLoginCallback then opens the index page on success or the regular login screen on failure,
 * and sends errors to errHandler.
 */
package com.belvaza.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;

import com.beldatix.common.ui.WebViewActivity;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.core.util.StringUtils;
import com.belvaza.net.SignedRequest;
import com.belvaza.rest.entities.login.CasLoginReqData;

@SuppressLint("SetJavaScriptEnabled")
public class BeiYouLoginActivity extends WebViewActivity {

    /**
     * CasLoginCallback.onError posts messages to this handler with what = 2 and the error text.
     */
    Handler errHandler = new CasErrorHandler(this);

    private void loginByCAS(String ticket, String username) {
        CasLoginReqData loginReq = new CasLoginReqData();
        loginReq.setUuid(ticket);
        loginReq.setFlag(username);
        SignedRequest request = new SignedRequest();
        request.postAsync(loginReq.getRequestMethod(), loginReq.toJsonString(),
                new CasLoginCallback(this) );
    }

    class WebAppInterface {
        @JavascriptInterface
        public void getLoginInfor(String uuid, String flag) {
            BeiYouLoginActivity.this.loginByCAS(uuid, flag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.addJavascriptInterface(new WebAppInterface(), "Android");
        CookieSyncManager.createInstance(this);
        String url = getIntent().getStringExtra("URL");
        // An empty or absent URL extra falls back to the built-in portal page.
        if (StringUtils.isEmpty(url)) {
            // Fall back to the default CAS login page
            url = "http://203.0.113.10:8080/v3-cas-portal/";
        }
        webview.loadUrl(url);
        webview.setWebViewClient(new BeiYouWebViewClient(this));
    }

    final void navigatorToAuthorizedPage() {
        AppUtils.startActivity(this, LoginActivityNew.class);
        finish();
    }

    /**
     * Unlike the failure path, this clears the activity stack before opening the next screen.
     */
    final void navigatorToIndexPage() {
        clearActivitiesFromStack();
        AppUtils.startActivity(this, IndexActivity.class);
        finish();
    }

}
