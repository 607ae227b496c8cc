/*
 * Routes a shortcut launch to the home screen when logged in, or to the welcome page otherwise,
 * then closes at once.
 */
package com.belvaza.basebusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.LandPageActivity;

/**
 * 桌面快捷方式的入口。快捷方式带着子应用编号（subid）启动本页，本页把它作为 EXTRA_BUSINESS
 * 交给首页打开；未登录时先经欢迎页和登录页，再由它们带到首页。
 */
public class ShortcutBusinessActivity extends Activity {

    public static final String EXTRA_BUSINESS = "extra_business";
    public static final String EXTRA_SUB_ID = "subid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String subId = getIntent().getStringExtra(EXTRA_SUB_ID);
        ApplicationPreference preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);
        Intent intent;
        // Only the login status picks the target; the first-enter guide that SplashActivity checks
        // is not considered here.
        if (preference.isLoginStatus()) {
            intent = new Intent(this, IndexActivity.class);
        } else {
            intent = new Intent(this, LandPageActivity.class);
        }
        // Without a subid extra, the target opens with no business extra at all.
        if (subId != null) {
            intent.putExtra(EXTRA_BUSINESS, subId);
        }
        startActivity(intent);
        // finish follows startActivity so this relay screen leaves nothing on the back stack.
        finish();
    }
}
