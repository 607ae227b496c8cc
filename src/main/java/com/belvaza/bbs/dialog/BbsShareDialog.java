/*
 * Builds the sheet once in the constructor and sends every button to one onClick, which closes the
 * sheet before dispatching by view id. The listener is read at tap time, so it may be set late or
 * not at all; with none set, a tap only closes the sheet.
 */
package com.belvaza.bbs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.wanmei59.hieu.R;

/**
 * Bottom share sheet of the circle pages: six share targets, an optional row of further options
 * and a cancel button. Each target tap closes the sheet and goes to the BbsShareListener.
 */
public class BbsShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Every callback has an empty default, so a listener overrides only the targets it handles.
     */
    public static abstract class BbsShareListener {
        public void onShareAli() {
        }

        public void onShareToCircle() {
        }

        public void onShareToQQ() {
        }

        public void onShareToQzone() {
        }

        public void onShareToSinaWb() {
        }

        public void onShareToWeixin() {
        }

        public void onSharetoCard() {
        }
    }

    private BbsShareListener listener;

    private final View optionLayout;

    public BbsShareDialog(Context context) {
        // Docked at the bottom and stretched to full width; if the window is null, that step is
        // skipped and the default placement stays.
        super(context, R.style.noticeDialog);
        setContentView(R.layout.bbs_dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        optionLayout = findViewById(R.id.layout_share_option);
        // The cancel button is in this list but has no branch in onClick, so tapping it only
        // dismisses the sheet.
        int[] ids = {R.id.tv_share_weixin, R.id.tv_share_circle, R.id.tv_share_qq, R.id.tv_share_qzone,
                R.id.tv_share_sina, R.id.tv_share_ali, R.id.tv_share_card, R.id.tv_share_cancel};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * GONE takes the option row out of the layout instead of leaving a blank gap.
     */
    public void setOptionVisible(boolean visible) {
        optionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnShareListener(BbsShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the sheet closes on every tap, with or without a listener.
        dismiss();
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_share_weixin) {
            listener.onShareToWeixin();
        } else if (id == R.id.tv_share_circle) {
            listener.onShareToCircle();
        } else if (id == R.id.tv_share_qq) {
            listener.onShareToQQ();
        } else if (id == R.id.tv_share_qzone) {
            listener.onShareToQzone();
        } else if (id == R.id.tv_share_sina) {
            listener.onShareToSinaWb();
        } else if (id == R.id.tv_share_ali) {
            listener.onShareAli();
        } else if (id == R.id.tv_share_card) {
            listener.onSharetoCard();
        }
    }
}
