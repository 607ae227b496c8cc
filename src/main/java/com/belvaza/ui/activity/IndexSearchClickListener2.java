package com.belvaza.ui.activity;

import android.view.View;
import android.widget.EditText;

/**
 * Submits the trimmed text with the argument 2, so leading and trailing spaces never reach
 * submitUserInfo.
 */
class IndexSearchClickListener2 implements View.OnClickListener {
    final IndexActivity activity;
    final EditText editText;

    IndexSearchClickListener2(IndexActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    public void onClick(View view) {
        this.activity.submitUserInfo(this.editText.getText().toString().trim(), 2);
    }
}
