/*
 * Inflates bbs_dialog_note_toggle in the noticeDialog style and keeps the switch and both text
 * fields. The confirm listener reports only the switch state; the amount and message are read
 * afterwards through getAmount and getMessage, and stay in the views after the dialog is
 * dismissed.
 */
package com.belvaza.bbs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.wanmei59.hieu.R;

/**
 * The reward switch of a new post: on or off, with the reward (粮票) amount and a message. The
 * confirm button hands the switch state to the listener and closes the dialog.
 */
public class NoteToggleDialog extends Dialog {

    public interface OnToggleListener {
        void onToggle(boolean isChecked);
    }

    private final CheckBox toggleBox;

    private final EditText amountEdit;

    private final EditText messageEdit;

    private OnToggleListener listener;

    public NoteToggleDialog(Context context) {
        super(context, R.style.noticeDialog);
        setContentView(R.layout.bbs_dialog_note_toggle);
        // These lookups must follow setContentView; before it findViewById returns null.
        toggleBox = (CheckBox) findViewById(R.id.cb_reward);
        amountEdit = (EditText) findViewById(R.id.et_reward_amount);
        messageEdit = (EditText) findViewById(R.id.et_reward_message);
        findViewById(R.id.btn_reward_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToggle(isChecked());
                }
                // Runs whether or not a listener is set.
                dismiss();
            }
        });
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return toggleBox.isChecked();
    }

    /** 填写的粮票数，未填或不是数字时为 0 */
    public int getAmount() {
        String text = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        // Examples: " 15 " is trimmed and gives 15; "12a" and 3000000000 (above Integer.MAX_VALUE)
        // throw NumberFormatException and give 0; "-5" parses to -5.
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getMessage() {
        // Returned as typed, without the trimming getAmount applies.
        return messageEdit.getText().toString();
    }
}
