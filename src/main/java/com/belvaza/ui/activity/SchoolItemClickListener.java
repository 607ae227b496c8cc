/*
 * List-item click handler that passes only the tapped row position to the activity's
 * onSchoolSelected; the view and the row id are ignored.
 */
package com.belvaza.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final Register_SelectSchool1Activity activity;

    SchoolItemClickListener(Register_SelectSchool1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onSchoolSelected(position);
    }
}
