/*
 * Shows a full-screen drop-down popup that holds a GridView of caller-supplied menu items. The
 * constructor inflates the layout and sets the adapter. It routes item clicks through
 * GridMenuItemClickForwarder and makes taps on the background view dismiss the popup. showAt
 * anchors the window below a view.
 */
package com.belvaza.notice.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wanmei59.hieu.R;

public class GridMenuPopup {
    protected Context context;
    protected BaseAdapter adapter;
    protected GridView gridView;
    private DropDownPopupWindow popupWindow;
    private TextView backgroundView;
    /**
     * Package-private so GridMenuItemClickForwarder can read it; while it is null, item clicks do
     * nothing.
     */
    AdapterView.OnItemClickListener itemClickListener;

    public GridMenuPopup(Context context, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
        setup();
    }

    private void setup() {

        View view = LayoutInflater.from(context).inflate(R.layout.gridview_menu_popwindow, null);
        gridView = (GridView) view.findViewById(com.belvaza.zbar.R.id.gridview);
        backgroundView = (TextView)view.findViewById(R.id.text_pop_bg);
        popupWindow = new DropDownPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        // The window is focusable and outside-touchable, with a background drawable set, so it
        // takes input and a touch outside it can close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.notice_popupwindow);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridMenuItemClickForwarder(this));
        backgroundView.setOnClickListener(new GridMenuDismissListener(this));
    }

    public GridView getGridView() {
        return gridView;
    }

    public void showAt(View anchor) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, 0, 0);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    public void dismiss() {
        // The isShowing check makes dismiss a no-op when the popup is hidden, so it can be called
        // repeatedly.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * API 24 起将高度限制为锚点下方的屏幕区域
     */
    public class DropDownPopupWindow extends PopupWindow {
        public DropDownPopupWindow(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void showAsDropDown(View anchor) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                super.showAsDropDown(anchor);
            } else {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                // Height is the screen height minus the anchor's visible bottom edge. For example,
                // a 1920 px screen with the anchor bottom at 300 gives 1620, so the window ends at
                // the bottom of the screen instead of using its MATCH_PARENT height.
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
                super.showAsDropDown(anchor);
            }
        }

        @Override
        public void showAsDropDown(View anchor, int xoff, int yoff) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                super.showAsDropDown(anchor, xoff, yoff);
            } else {
                Rect visibleFrame = new Rect();
                anchor.getGlobalVisibleRect(visibleFrame);
                // Uses the same height rule as the one-argument overload. showAt reaches this
                // overload with offsets 0, 0, and yoff is not subtracted from the height.
                int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                setHeight(height);
                super.showAsDropDown(anchor, xoff, yoff);
            }

        }
    }
}
