package com.belvaza.bbs.business;

import android.content.Context;
import android.widget.Toast;

import com.beldatix.app.support.ApplicationPreference;
import com.wanmei59.hieu.R;
import com.belvaza.rest.entities.login.LoginUserResult;

/**
 * Whether the logged-in user may post or reply in the circles: accounts whose school has not
 * opened the classmates' circle (isStudentCircle) may not, and are told so unless showTips is
 * false.
 */
public class BbsPermissionChecker {

    public boolean check(Context context) {
        return check(context, true, false);
    }

    public boolean canPost(Context context) {
        return check(context);
    }

    /**
     * @param showTips  tell the user why posting is closed
     * @param longTips  show that notice for the long toast duration
     */
    public boolean check(Context context, boolean showTips, boolean longTips) {
        LoginUserResult user = ApplicationPreference.getInstance().getUserInfo();
        if (user != null && user.isStudentCircle()) {
            if (showTips) {
                Toast.makeText(context, R.string.isStudentCircle, longTips ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }
}
