package com.belvaza.interest.activity;

import android.view.View;

import com.belvaza.interest.dialog.CreateConditionDialog;

/**
 * The title's action shows what it takes to create a circle.
 */
class TitleRightClickListener implements View.OnClickListener {
    final InterestListActivity activity;

    TitleRightClickListener(InterestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new CreateConditionDialog(activity).show();
    }
}
