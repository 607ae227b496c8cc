/*
 * Phone input row inflated from a layout. A text watcher reformats each edit into 3-4-4 groups,
 * then updates the clear button and underline and passes the spaced text to the listener. setPhone
 * text is reformatted by that watcher, but getPhone returns the field with its spaces.
 */
package com.belvaza.basebusiness.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.wanmei59.hieu.R;

/**
 * 手机号输入框：按 3-4-4 加空格显示（13位），带下划线和清除按钮
 */
public class EditPhoneWidget extends AbsLinearLayout {
    EditText phoneEdit;
    View lineView;
    View clearView;
    /**
     * Only onPhoneChanged is invoked from this class, by the text watcher.
     */
    PhoneListener listener;

    public EditPhoneWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditPhoneWidget(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.basebusiness_widget_edit_phone;
    }

    @Override
    protected void initViews() {
        phoneEdit = findView(R.id.et_phone);
        lineView = findView(R.id.view_phone_line);
        clearView = findView(R.id.iv_phone_clear);
        phoneEdit.setOnFocusChangeListener(new EditPhoneFocusListener(this));
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing 13812345678 gives 138 1234 5678. When the text differs, the watcher
                // rewrites it and returns, so the code below runs only on the pass where the text
                // is already formatted.
                String formatted = formatPhone(s.toString());
                if (!formatted.equals(s.toString())) {
                    // 重新设置后会再次回调，此时格式已一致
                    phoneEdit.setText(formatted);
                    // The caret always goes to the end, so after an edit in the middle of the
                    // number the caret ends up at the end.
                    phoneEdit.setSelection(formatted.length());
                    return;
                }
                // The clear button shows only while the field is focused and non-empty. The
                // underline is black when there is text or focus, and gray otherwise.
                boolean empty = TextUtils.isEmpty(formatted.trim());
                clearView.setVisibility(phoneEdit.hasFocus() && !empty ? View.VISIBLE : View.GONE);
                if (!empty || phoneEdit.hasFocus()) {
                    lineView.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_black);
                } else {
                    lineView.setBackgroundResource(R.drawable.basebusiness_shape_verificationcode_line_gray);
                }
                if (listener != null) {
                    listener.onPhoneChanged(formatted);
                }
            }
        });
        clearView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneEdit.setText("");
                phoneEdit.requestFocus();
            }
        });
    }

    /**
     * 去掉原有空格，在第3、7位数字后加空格
     */
    static String formatPhone(String text) {
        // Only spaces are removed; other characters are kept and grouped like digits. There is no
        // length cap, so 12 digits give 138 1234 56789.
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    public void setPhone(String phone) {
        // Null becomes empty; the text watcher then applies the spacing.
        phoneEdit.setText(phone == null ? "" : phone);
        phoneEdit.setSelection(phoneEdit.getText().length());
    }

    /**
     * 输入框中的内容（带空格）
     */
    public String getPhone() {
        // Callers must strip the spaces to get bare digits.
        return phoneEdit.getText().toString();
    }

    public EditText getEditText() {
        return phoneEdit;
    }

    public void setClearVisible(boolean visible) {
        // The next text change recomputes visibility and overrides this.
        clearView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPhoneListener(PhoneListener listener) {
        this.listener = listener;
    }

    public interface PhoneListener {
        void onFocusGained();

        void onFocusLost();

        void onPhoneChanged(String phone);
    }
}
