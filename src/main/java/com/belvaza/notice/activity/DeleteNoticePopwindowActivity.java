/*
 * A transparent activity that shows a delete popup near a screen point. start passes the point,
 * onCreate reads it and wires the background tap, and onResume adds a transparent anchor view
 * there once. It then posts ShowPopupTask, and showPopup places the popup above or below, left or
 * right, depending on the room available. Tapping delete broadcasts DELETE_ACTION and closes the
 * activity, as do a background tap and Back.
 */
package com.belvaza.notice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.statusbar.StatusBarHelper;
import com.belvaza.ui.activity.BaseActivity;
import com.belvaza.utils.LogUtil2;

public class DeleteNoticePopwindowActivity extends BaseActivity {

    private FrameLayout frameLayout;
    private LinearLayout contentLayout;
    /**
     * Package-private because DismissTask reads it; it stays null until showPopup runs.
     */
    PopupWindow popupWindow;
    /**
     * Also serves as a one-time flag in onResume: null means the anchor and popup have not been
     * set up yet.
     */
    private TextView anchorView;

    private int viewX;
    private int viewY;
    private int viewHeight;
    private int viewWidth;

    private DeleteNoticePopwindowActivity activity;

    /**
     * Receivers match on this action; the broadcast intent carries no extras.
     */
    public static final String DELETE_ACTION = "DELETE_NOTICE";

    private void initViews() {
        frameLayout = (FrameLayout) findView(R.id.framlayout);
        contentLayout = (LinearLayout) findView(R.id.layout);
        frameLayout.setOnClickListener(new BackgroundClickListener(this));
    }

    /**
     * Width and height are always 100 whatever the caller passes; x and y are used both as the
     * anchor's margins and as the popup's coordinates.
     */
    public static void start(Context context, int x, int y) {
        Intent intent = new Intent(context, DeleteNoticePopwindowActivity.class);
        intent.putExtra("viewX", x);
        intent.putExtra("viewY", y);
        intent.putExtra("viewHeight", 100);
        intent.putExtra("viewWidth", 100);
        context.startActivity(intent);
    }

    final void showPopup() {

        LayoutInflater layoutInflater = LayoutInflater.from(anchorView.getContext());
        View layout = layoutInflater.inflate(R.layout.dialog_delete_notice_view, null);
        // measure(0, 0) uses unspecified specs, which gives the layout's natural size before it is
        // shown; popHeight and popWidth below depend on this.
        layout.measure(0, 0);
        popupWindow = new PopupWindow(layout);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView delInfo = (TextView) layout.findViewById(R.id.delete_notice_tv);
        delInfo.setOnClickListener(new DeleteClickListener(this));

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int popHeight = layout.getMeasuredHeight();
        int popWidth = layout.getMeasuredWidth();

        // When popHeight equals the room below viewY, or popWidth equals viewX, the popup still
        // fits on that side.
        if (popHeight > (screenHeight - viewY - 100) && popWidth > viewX) {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, viewX + 100, viewY - popHeight - 100);
        } else if (popHeight > (screenHeight - viewY - 100) && popWidth <= viewX) {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, viewX - popWidth, viewY - popHeight - 100);
        } else if (popHeight <= (screenHeight - viewY - 100) && popWidth > viewX) {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, viewX + 100, viewY + viewHeight + 200);
        } else if (popHeight <= (screenHeight - viewY - 100) && popWidth <= viewX) {
            popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, viewX - popWidth, viewY + viewHeight + 200);
        }
    }

    final void closeActivity() {
        // The null check covers closing before the delayed showPopup has run.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        finish();
        // Called after finish() so that the activity closes without an exit animation.
        overridePendingTransition(0, 0);
    }

    private void addAnchorView() {
        anchorView = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        // The anchor is placed using top and left margins inside contentLayout and has a
        // transparent background.
        layoutParams.setMargins(viewX, viewY, 0, 0);
        anchorView.setBackgroundColor(getResources().getColor(R.color.trans));
        anchorView.setLayoutParams(layoutParams);
        contentLayout.addView(anchorView, layoutParams);
    }

    final void sendDeleteBroadcast() {
        Intent intent = new Intent();
        intent.setAction(DELETE_ACTION);
        sendBroadcast(intent);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.activty_delete_notice_popwindow);
        setSwipeBackEnable(false);
        StatusBarHelper.setStatusBar(this, Color.TRANSPARENT, false, Color.WHITE, true);
        // A missing extra defaults to 0.
        viewX = getIntent().getIntExtra("viewX", 0);
        viewY = getIntent().getIntExtra("viewY", 0);
        viewHeight = getIntent().getIntExtra("viewHeight", 0);
        viewWidth = getIntent().getIntExtra("viewWidth", 0);
        LogUtil2.debug("--11--- textview 宽 = " + viewWidth + " 高 = " + viewHeight + " viewX = " + viewX + " viewY = " + viewY);
        initViews();
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // The guard keeps a later onResume from adding a second anchor or showing a second popup.
        if (anchorView == null) {
            addAnchorView();

            try {
                Handler handler = new Handler();
                // The popup is shown 100 ms later on the main thread rather than directly here;
                // showAtLocation needs the anchor to be attached to a window.
                handler.postDelayed(new ShowPopupTask(this), 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
