/*
 * When a preset server is picked from the list, copies the matching entry of the urls string array
 * into the text field and stores the chosen position in preference.
 */
package com.belvaza.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldatix.app.support.ApplicationPreference;
import com.wanmei59.hieu.R;

class ServerUrlSelectListener implements AdapterView.OnItemSelectedListener {
    final LoginActivityNew activity;
    final EditText text;
    final ApplicationPreference preference;

    ServerUrlSelectListener(LoginActivityNew activity, EditText text, ApplicationPreference preference) {
        this.activity = activity;
        this.text = text;
        this.preference = preference;
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ((TextView) view).setTextColor(Color.TRANSPARENT);
        String url = this.activity.getResources().getStringArray(R.array.urls)[position];
        this.text.setText(url);
        this.preference.setRemoteIpPosition(position);
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }
}
