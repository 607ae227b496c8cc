/*
 * Saves the remote server settings from the login configuration dialog. When the checkbox is
 * ticked, both fields must be filled and the second must be a number. The remote server is then
 * enabled with that host, port and a fixed service name, and the user is asked to restart. When
 * the checkbox is unticked, the remote server is only disabled. The dialog closes only after a
 * save or a disable succeeds.
 */
package com.belvaza.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beldatix.app.support.ApplicationPreference;

class LoginSettingSaveListener implements View.OnClickListener {
    final LoginActivityNew activity;
    final CheckBox checkBox;
    /**
     * The text of usernameField is used as the host and the text of campusIdField as the port.
     */
    final EditText usernameField;
    final EditText campusIdField;
    final ApplicationPreference preference;

    LoginSettingSaveListener(LoginActivityNew activity, CheckBox checkBox, EditText usernameField, EditText campusIdField, ApplicationPreference preference) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.usernameField = usernameField;
        this.campusIdField = campusIdField;
        this.preference = preference;
    }

    public void onClick(View view) {
        String ip;
        String port;
        if (this.checkBox.isChecked()) {
            ip = this.usernameField.getEditableText().toString();
            port = this.campusIdField.getEditableText().toString();
            if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
                // The port is parsed before anything is stored, so a non-numeric port leaves the
                // settings untouched and keeps the dialog open.
                Integer portNumber;
                try {
                    portNumber = Integer.valueOf(port);
                } catch (NumberFormatException e) {
                    this.activity.showToastMessage("端口必须为数字");
                    return;
                }
                this.preference.setRemoteAvailable(true);
                this.preference.setRemoteIp(ip);
                this.preference.setRemoteService("campus");
                this.preference.setRemotePort(portNumber);
                // Storing -1 here, instead of a list position such as ServerUrlSelectListener
                // stores, marks the host as typed rather than picked from the list.
                this.preference.setRemoteIpPosition(-1);
                this.activity.showToastMessage("请重启客户端~");
            } else {
                this.activity.showToastMessage("设置不能为空");
                return;
            }
        } else {
            this.preference.setRemoteAvailable(false);
        }

        this.activity.configDialog.dismiss();
    }
}
