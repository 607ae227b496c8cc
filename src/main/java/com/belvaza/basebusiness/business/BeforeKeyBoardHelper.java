package com.belvaza.basebusiness.business;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.belvaza.emoji.FaceRelativeLayout;

/**
 * For an input bar shown above the soft keyboard: joins the input box, emoji button and emoji
 * panel, and tells the listener when the keyboard closes with the panel hidden (the bar is then
 * left alone) or when the panel is shown in the keyboard's place. The heights passed are the last
 * keyboard height seen, in pixels.
 */
public class BeforeKeyBoardHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyBoardStateListener {
        void onKeyBoardClose(int keyBoardHeight);

        void onFaceBoardShow(int keyBoardHeight);
    }

    private final Activity activity;

    private final View layout;

    private final FaceRelativeLayout faceLayout;

    private OnKeyBoardStateListener listener;

    private boolean keyboardShown;

    private int keyboardHeight;

    public BeforeKeyBoardHelper(Activity activity, View layout, FaceRelativeLayout faceLayout, EditText editText,
                                View emojiButton) {
        this.activity = activity;
        this.layout = layout;
        this.faceLayout = faceLayout;
        faceLayout.setEditText(editText);
        faceLayout.setEmojiButton(emojiButton);
        faceLayout.setOnFaceVisibleChangeListener(new FaceRelativeLayout.OnFaceVisibleChangeListener() {
            @Override
            public void onChange(boolean visible) {
                if (visible && listener != null) {
                    listener.onFaceBoardShow(keyboardHeight);
                }
            }
        });
        layout.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setOnKeyBoardStateListener(OnKeyBoardStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        layout.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int height = screenHeight - visible.bottom;
        boolean shown = height > screenHeight / 4;
        if (shown) {
            keyboardHeight = height;
        } else if (keyboardShown && faceLayout.getVisibility() != View.VISIBLE && listener != null) {
            listener.onKeyBoardClose(keyboardHeight);
        }
        keyboardShown = shown;
    }
}
