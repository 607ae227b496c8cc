/*
 * Asks SplashScreenManager, given the display size in pixels, for a splash picture or an ad; it
 * answers through onSkip, onPhotoReady or onAdReady. A shown picture or ad starts the countdown
 * button, whose finish or skip leads to gotoNextActivity, which opens one next screen and finishes
 * this one.
 */
package com.belvaza.basebusiness.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beldatix.app.support.ApplicationPreference;
import com.wanmei59.hieu.R;
import com.belvaza.advert.AdController;
import com.belvaza.basebusiness.business.SplashScreenManager;
import com.belvaza.splashscreen.model.SplashscreenPhoto;
import com.belvaza.splashscreen.view.CountdownButton;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.ui.activity.IndexActivity;
import com.belvaza.ui.activity.LandPageActivity;
import com.belvaza.ui.activity.guide.SplashGuideActivity;
import com.belvaza.utils.LogUtil2;

/**
 * 启动页。显示启动图或广告，然后进入引导页、欢迎页或首页。
 * 由桌面图标、桌面小部件、推送和外部链接启动；外部链接带入 arg_from 与 arg_scheme_data。
 */
public class SplashActivity extends BaseActivity implements SplashScreenManager.SplashCallback,
        CountdownButton.OnSkipListener, CountdownButton.OnFinishListener {

    public static final String ARG_FROM = "arg_from";
    public static final String ARG_SCHEME_DATA = "arg_scheme_data";
    public static final String FROM_SCHEME = "scheme";

    private ImageView splashImage;
    private FrameLayout adContainer;
    private CountdownButton countdownButton;
    private ApplicationPreference preference;
    // Set once the next screen has been opened, so a skip after the countdown does not open it twice.
    private boolean leaving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basebusiness_activity_splash);
        // Swipe-back is turned off so the splash cannot be dismissed by a gesture.
        setSwipeBackEnable(false);

        preference = getApplicationPreference();
        splashImage = (ImageView) findViewById(R.id.splash_image);
        adContainer = (FrameLayout) findViewById(R.id.splash_ad_container);
        countdownButton = (CountdownButton) findViewById(R.id.splash_countdown);
        countdownButton.setOnSkipListener(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        SplashScreenManager manager = new SplashScreenManager(this, metrics.widthPixels, metrics.heightPixels);
        manager.setListener(this);
        manager.start2();
    }

    /**
     * 没有可显示的启动图或广告时直接进入下一页。可能在加载线程中回调。
     */
    @Override
    public void onSkip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gotoNextActivity();
            }
        });
    }

    @Override
    public void onPhotoReady(String path, SplashscreenPhoto photo) {
        // decodeFile returns null when the file is missing or cannot be decoded; that case goes
        // straight on rather than waiting on a blank image.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            LogUtil2.log("启动图无法解码，跳过");
            gotoNextActivity();
            return;
        }
        splashImage.setImageBitmap(bitmap);
        // The countdown starts only after the bitmap is set, and with this as its listener its
        // finish reaches onFinish.
        countdownButton.startCountdown(this);
    }

    @Override
    public void onAdReady(String adKey, AdController advert) {
        adContainer.setVisibility(View.VISIBLE);
        // The container is made visible before the ad is put into it.
        advert.showAd(adContainer);
        countdownButton.startCountdown(this);
    }

    /**
     * 倒计时结束
     */
    @Override
    public void onFinish() {
        gotoNextActivity();
    }

    @Override
    public void onBackPressed() {
        // 启动页不响应返回键，避免停在空白页
    }

    /**
     * 首次进入打开引导页；否则已登录进入首页，未登录进入欢迎页。
     */
    final void gotoNextActivity() {
        // The leaving flag blocks a second call, for example a skip tap just as the countdown
        // ends; isFinishing covers a screen that is already closing.
        if (leaving || isFinishing()) {
            return;
        }
        leaving = true;
        boolean loggedIn = preference.isLoginStatus();
        Intent intent;
        if (preference.isFirstEnter()) {
            // The first-enter flag is cleared before the guide opens, so later launches skip the
            // guide; the guide is told its target, which is the home screen if logged in and the
            // welcome page otherwise.
            preference.setFirstEnter(false);
            intent = new Intent(this, SplashGuideActivity.class);
            intent.putExtra(SplashGuideActivity.ARG_GOTO,
                    loggedIn ? SplashGuideActivity.TARGET_INDEX : SplashGuideActivity.TARGET_LAND_PAGE);
        } else if (loggedIn) {
            intent = new Intent(this, IndexActivity.class);
        } else {
            intent = new Intent(this, LandPageActivity.class);
        }
        // 外部链接带来的数据交给下一页
        if (FROM_SCHEME.equals(getIntent().getStringExtra(ARG_FROM)) && getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // finish keeps the splash off the back stack, so back from the next screen does not return
        // here.
        finish();
    }
}
