/*
 * A six-digit payment-password pad: on-screen keys feed a text field that does not open the system
 * keyboard, and the submit listener fires when six characters are present. initViews attaches a
 * KeyClickListener to each TextView found two levels deep in the keyboard layout and a
 * DeleteClickListener to the delete button. Both listeners call onKeyPressed, which acts on the
 * key's tag. showWait and showInput swap between a waiting panel and the input panel, and
 * showInput also clears the field.
 */
package com.belvaza.ecard.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wanmei59.hieu.R;
import com.belvaza.common.lib.widget.AbsLinearLayout;
import com.belvaza.ui.widget.PasswordInputView;

public class PasswordInputWidget extends AbsLinearLayout {

    private LinearLayout keyboardLayout;

    private PasswordInputView passwordInput;

    private LinearLayout waitLayout;

    private LinearLayout inputLayout;

    private View.OnClickListener submitListener;

    ImageButton deleteButton;

    private ImageView backButton;

    public PasswordInputWidget(Context context) {
        super(context);
    }

    public PasswordInputWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ecard_widget_password_input;
    }

    /**
     * Works only after initViews has bound backButton.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findView(com.belvaza.zbar.R.id.iv_back);
        keyboardLayout = (LinearLayout) findView(R.id.ll_keyboard);
        passwordInput = (PasswordInputView) findView(R.id.txt_password);
        // TYPE_NULL stops the system soft keyboard from opening, so only the on-screen keys change
        // the field.
        passwordInput.setInputType(InputType.TYPE_NULL);

        waitLayout = (LinearLayout) findView(net.drarara.pay.R.id.ll_wait);
        inputLayout = (LinearLayout) findView(net.drarara.pay.R.id.ll_input);

        deleteButton = (ImageButton) findView(com.belvaza.zbar.R.id.btn_del);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        // Only direct TextView children of each LinearLayout row get a key listener; other views
        // and deeper nesting are skipped, which is why the delete ImageButton is wired separately
        // above.
        for (int j = 0; j < keyboardLayout.getChildCount(); j++) {
            View line = keyboardLayout.getChildAt(j);
            if (line instanceof LinearLayout) {
                for (int k = 0; k < ((LinearLayout) line).getChildCount(); k++) {
                    View item = ((LinearLayout) line).getChildAt(k);
                    if (item instanceof TextView) {
                        item.setOnClickListener(new KeyClickListener(this, item));
                    }
                }
            }
        }
    }

    public void setSubmitListener(View.OnClickListener listener) {
        this.submitListener = listener;
    }

    public String getPassword() {
        return passwordInput.getText().toString();
    }

    public boolean isWaitHidden() {
        // Both INVISIBLE and GONE count as hidden.
        return waitLayout.getVisibility() != View.VISIBLE;
    }

    public void showInput() {
        waitLayout.setVisibility(GONE);
        inputLayout.setVisibility(VISIBLE);
        passwordInput.setText("");
    }

    public void showWait() {
        waitLayout.setVisibility(VISIBLE);
        inputLayout.setVisibility(INVISIBLE);
    }

    void onKeyPressed(View view) {
        // Each key's tag must parse as an integer: 0 deletes, 1 appends the key's text, and any
        // other number changes nothing but still runs the length check below. A missing or
        // non-numeric tag throws NumberFormatException.
        int type = Integer.parseInt(String.valueOf(view.getTag()));
        if (type == 0) {
            //删除最后一位
            String origin = passwordInput.getText().toString();
            String result = origin;
            // Deleting from an empty field leaves it empty instead of throwing.
            if (!TextUtils.isEmpty(origin)) result = origin.substring(0, origin.length() - 1);
            passwordInput.setText(result);
        } else if (type == 1) {
            String origin = passwordInput.getText().toString();
            passwordInput.setText(origin + ((TextView) view).getText().toString());
        }

        // Example: with "12345" entered, pressing 6 makes the length 6 and calls the submit
        // listener with a null view. Deleting one digit and entering another fires it again.
        if (passwordInput.getText().toString().length() == 6 && submitListener != null) {
            submitListener.onClick(null);
        }
    }
}
