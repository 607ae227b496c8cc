/*
 * An EditText for one verification-code box that takes over the paste menu item when a
 * PasteCallback is set. It reads the first clipboard item as text and keeps only its digit
 * characters, in order, one string each. It then hands that list to fillCode so the owner can
 * spread the digits over the boxes. Nothing is pasted into this field itself.
 */
package com.belvaza.basebusiness.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证码的单个输入框：粘贴时把剪贴板中的数字逐个交给 PasteCallback 填入各个框
 */
public class VeificationCodeEdittextWidget extends EditText {
    private PasteCallback pasteCallback;

    public VeificationCodeEdittextWidget(Context context) {
        super(context);
    }

    public VeificationCodeEdittextWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VeificationCodeEdittextWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPasteCallback(PasteCallback pasteCallback) {
        this.pasteCallback = pasteCallback;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Without a callback, paste falls through to normal EditText behaviour.
        if (id == android.R.id.paste && pasteCallback != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence text = clip.getItemAt(0).coerceToText(getContext());
                List<String> code = new ArrayList<String>();
                // Example: the clipboard text "code: 4 8-1" yields ["4", "8", "1"]. Text without
                // digits yields an empty list, which is still passed on. Character.isDigit also
                // accepts non-ASCII digits.
                for (int i = 0; i < text.length(); i++) {
                    if (Character.isDigit(text.charAt(i))) {
                        code.add(String.valueOf(text.charAt(i)));
                    }
                }
                pasteCallback.fillCode(code);
            }
            // Returns true even when the clipboard is empty, so the default paste never runs once
            // a callback is set.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public interface PasteCallback {
        void fillCode(List<String> currentCode);
    }
}
