/*
 * Restyles the phone field of an EditPhoneWidget when its focus changes and forwards the change to
 * that widget's listener. It reads and writes the widget's package-visible lineView, phoneEdit,
 * clearView and listener fields, so those must be non-null whenever focus changes.
 */
package com.belvaza.basebusiness.widget;

import android.text.TextUtils;
import android.view.View;

import com.wanmei59.hieu.R;

class EditPhoneFocusListener implements View.OnFocusChangeListener {

    EditPhoneFocusListener(EditPhoneWidget editPhoneWidget) {
        this.widget = editPhoneWidget;

    }

    final EditPhoneWidget widget;

    @Override
    public void onFocusChange(View v, boolean focus) {
        // On gain the line turns black, and the clear button shows only if the trimmed text is
        // non-empty, so whitespace-only input counts as empty.
        if (focus) {
            widget.lineView.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
            if ("".equals(widget.phoneEdit.getText().toString().trim())
                    || TextUtils.isEmpty(widget.phoneEdit.getText().toString().trim())) {
                widget.clearView.setVisibility(View.GONE);
            } else {
                widget.clearView.setVisibility(View.VISIBLE);
            }
            if (widget.listener != null) {
                widget.listener.onFocusGained();
            }
        } else {
            // On loss an empty field goes back to the gray line while a filled one keeps black,
            // and the clear button is hidden either way.
            if ("".equals(widget.phoneEdit.getText().toString().trim())
                    || TextUtils.isEmpty(widget.phoneEdit.getText().toString().trim())) {
                widget.lineView.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
            } else {
                widget.lineView.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
            }
            widget.clearView.setVisibility(View.GONE);
            if (widget.listener != null) {
                widget.listener.onFocusLost();
            }
        }
    }

}
