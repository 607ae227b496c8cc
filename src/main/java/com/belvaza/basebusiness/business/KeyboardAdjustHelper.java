package com.belvaza.basebusiness.business;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.belvaza.emoji.FaceRelativeLayout;

/**
 * Joins an input box, its emoji button and the emoji panel of a page: the button switches between
 * panel and soft keyboard, and the panel closes whenever the soft keyboard comes up (the visible
 * part of the root view shrinks by more than a quarter of the screen).
 */
public class KeyboardAdjustHelper implements ViewTreeObserver.OnGlobalLayoutListener {

    private final Activity activity;

    private final View rootView;

    private final FaceRelativeLayout faceLayout;

    private boolean keyboardShown;

    public KeyboardAdjustHelper(Activity activity, View rootView, FaceRelativeLayout faceLayout, EditText editText,
                                View emojiButton) {
        this.activity = activity;
        this.rootView = rootView;
        this.faceLayout = faceLayout;
        faceLayout.setEditText(editText);
        faceLayout.setEmojiButton(emojiButton);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        boolean shown = screenHeight - visible.bottom > screenHeight / 4;
        if (shown && !keyboardShown) {
            faceLayout.setVisibility(View.GONE);
        }
        keyboardShown = shown;
    }
}
