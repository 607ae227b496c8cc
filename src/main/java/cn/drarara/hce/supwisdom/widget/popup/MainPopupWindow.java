/*
 * A focusable white drop-down that builds two text items on each call to show and sends their taps
 * to one listener. show replaces the content and anchors the popup below the given view, and
 * cancel just dismisses it. Taps on the items do not close the popup themselves.
 */
package cn.drarara.hce.supwisdom.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.drarara.hce.vo.UserInfoVo;

/**
 * The pay-code page's menu under its menu button: card bag and pay records.
 */
public class MainPopupWindow extends PopupWindow {

    public interface OnDialogConfirmClickListener {
        void onCardBagClick();

        void onPayRecordClick();
    }

    private final Context context;
    private OnDialogConfirmClickListener listener;

    public MainPopupWindow(Context context) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        // Being focusable, together with a background drawable, lets an outside touch or the back
        // key dismiss the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    /**
     * userInfo is not read here, and the menu is rebuilt from scratch on every call. The listener
     * must be set first, because taps call it with no null check.
     */
    public void show(UserInfoVo userInfo, View anchor) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.addView(item("卡包", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardBagClick();
            }
        }));
        menu.addView(item("付款记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPayRecordClick();
            }
        }));
        setContentView(menu);
        showAsDropDown(anchor);
    }

    private TextView item(String text, View.OnClickListener click) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextColor(Color.BLACK);
        item.setTextSize(16);
        // 12dp scaled by density, for example 36 px on a density-3 screen; the horizontal padding
        // doubles it to 72.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(click);
        return item;
    }

    public void setOnDialogConfirmClickListener(OnDialogConfirmClickListener listener) {
        this.listener = listener;
    }

    public void cancel() {
        dismiss();
    }
}
