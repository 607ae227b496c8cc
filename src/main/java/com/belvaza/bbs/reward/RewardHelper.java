package com.belvaza.bbs.reward;

import android.content.Context;

import com.belvaza.bbs.dialog.NoteToggleDialog;

/**
 * The reward (悬赏) of a new post, set in a NoteToggleDialog that is kept for the whole editing
 * session. While the switch is off the post carries no reward: amount 0 and no message.
 */
public class RewardHelper {

    private final NoteToggleDialog dialog;

    public RewardHelper(Context context) {
        dialog = new NoteToggleDialog(context);
    }

    public void setListener(NoteToggleDialog.OnToggleListener listener) {
        dialog.setOnToggleListener(listener);
    }

    public void show() {
        dialog.show();
    }

    public int getReward() {
        return dialog.isChecked() ? dialog.getAmount() : 0;
    }

    public String getRewardMessage() {
        return dialog.isChecked() ? dialog.getMessage() : null;
    }
}
