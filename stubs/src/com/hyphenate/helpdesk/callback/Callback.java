// Stand-in for the Easemob (Hyphenate) customer-service SDK callback (com.hyphenate.helpdesk.callback.Callback), which Maven Central does not serve.
package com.hyphenate.helpdesk.callback;

public interface Callback {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
