/*
 * Base activity that adds swipe-to-go-back behaviour through SwipeBackActivityHelper. onCreate
 * builds the helper, gives the swipe layout a transparent scrim, paints the window with the
 * window_bg colour and attaches swipe and scroll listeners. onPostCreate then calls the helper's
 * onPostCreate. getSwipeBackLayout, scrollToFinishActivity and setSwipeBackEnable all rely on
 * mHelper having been set in onCreate. The isEnableSwipeBack and isSwipeBack flags decide in
 * finish whether the no-animation transitions replace the default one.
 */
package com.belvaza.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.wanmei59.hieu.R;
import com.belvaza.utils.LogUtil2;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.Utils;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public class WXSwipeBackActivity extends AppCompatActivity implements
        SwipeBackActivityBase {
    private SwipeBackActivityHelper mHelper;
    /**
     * 设置侧滑返回是否可用，默认可用
     */
    private boolean isEnableSwipeBack = true;
    /**
     * 侧滑返回的背景颜色
     */
    int mWindowBackgroudColor;
    /**
     * 是否使用侧滑动画效果
     */
    boolean isSwipeBack;

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views not found in the activity's own hierarchy are looked up through the helper, which
        // is still null before onCreate runs.
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override comes after super.finish and applies only when both flags are
        // true; otherwise the default transition is kept.
        if (isEnableSwipeBack && isSwipeBack) {
            overridePendingTransition(R.anim.no_anim_enter,R.anim.no_anim_exit);
        }
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
        mHelper.getSwipeBackLayout().setScrimColor(Color.TRANSPARENT);
        mWindowBackgroudColor = getResources().getColor(
                R.color.window_bg);
        getWindow().getDecorView().setBackgroundColor(mWindowBackgroudColor);
        // 设置侧滑效果
        mHelper.getSwipeBackLayout().addSwipeListener(new SwipeBackStateListener(this));
        mHelper.getSwipeBackLayout().setScrollListener(
                new SwipeBackScrollListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void scrollToFinishActivity() {
        LogUtil2.log("---滑动返回关闭activity----");
        // The activity is made translucent before the layout scrolls away, so the screen
        // underneath can show during the scroll.
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void setSwipeBackEnable(boolean b) {
        isEnableSwipeBack = b;
        getSwipeBackLayout().setEnableGesture(isEnableSwipeBack);
    }

}
