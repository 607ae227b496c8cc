// Stand-in for the Umeng share SDK platform list (com.umeng.socialize.bean.SHARE_MEDIA), which Maven Central does not serve.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("com.tencent.mm"), WEIXIN_CIRCLE("com.tencent.mm"), QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"), SINA("com.sina.weibo"), XIAOMI("com.xiaomi.account");

    private final String appPackage;

    SHARE_MEDIA(String appPackage) {
        this.appPackage = appPackage;
    }

    /** Package of the platform's own app. */
    public String getAppPackage() {
        return appPackage;
    }
}
