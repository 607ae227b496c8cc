package com.belvaza.ui.activity.notice;

import android.view.MotionEvent;
import android.view.View;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

/**
 * If a tracked row's layout is SwipeMenuLayout.getViewCache(), quickClose() is called on it and the touch
 * is consumed.
 */
class SwipeTouchListener implements View.OnTouchListener {

    final SchoolNoticeAdapter adapter;

    SwipeTouchListener(SchoolNoticeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (adapter.swipeMenus != null && adapter.swipeMenus.size() > 0) {
            //已展开删除菜单的item先收起
            for (int i = 0; i < adapter.swipeMenus.size(); i++) {
                SwipeMenuLayout menuLayout = adapter.swipeMenus.get(i);
                //当前展开的菜单收起，并消费本次触摸
                if (menuLayout == SwipeMenuLayout.getViewCache()) {
                    menuLayout.quickClose();
                    return true;
                }
            }
        }
        // Returning false lets the row handle the touch normally.
        return false;
    }
}
