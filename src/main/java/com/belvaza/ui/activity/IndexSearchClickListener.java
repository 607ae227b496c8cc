/*
 * Click handler that closes the activity's genderDialog and then sends the trimmed text of the
 * given input field to submitUserInfo, together with the fixed value 1.
 */
package com.belvaza.ui.activity;

import android.view.View;
import android.widget.EditText;

class IndexSearchClickListener implements View.OnClickListener {
    final IndexActivity activity;
    final EditText input;

    IndexSearchClickListener(IndexActivity activity,EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        activity.genderDialog.dismiss();
        activity.submitUserInfo(input.getText().toString().trim() , 1);
    }
}
