/*
 * Click handler that clears the school search field of Register_SelectSchool1Activity by setting
 * its text to an empty string.
 */
package com.belvaza.ui.activity;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final Register_SelectSchool1Activity activity;

    ClearSearchClickListener(Register_SelectSchool1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
