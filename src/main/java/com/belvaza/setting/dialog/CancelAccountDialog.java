/*
 * Shows a dialog whose one clickable layout starts account cancellation. Cancellation wipes the
 * local session, login, balance and cached user data, then hands the preference and server logout
 * work to a CancelAccountThread. onCreate must run first: it fills mainHandler and preference,
 * which clearLoginData and the thread read, and it wires the click listener that calls
 * performCancel.
 */
package com.belvaza.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.wanmei59.hieu.R;
import com.belvaza.basebusiness.dao.UserInfoDao;
import com.belvaza.basebusiness.business.BusinessSession;
import com.belvaza.utils.LogoutCleaner;
import com.belvaza.push.PushUtils;
import com.belvaza.rest.callback.NoticeSyncHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.support.EcardBalanceStore;
import com.belvaza.support.SystemApplication;
import com.belvaza.utils.shortcut.ShortcutHelper;

public class CancelAccountDialog extends Dialog {

    private LinearLayout cancelLayout;

    /**
     * Bound to the main looper in onCreate; package-visible so CancelAccountThread can post its
     * finish task onto the UI thread.
     */
    Handler mainHandler;

    /**
     * Taken from the bean factory in onCreate; package-visible because the worker thread writes
     * the login flags through it.
     */
    ApplicationPreference preference;

    private void initListeners() {
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performCancel();
            }
        });
    }

    private void findViews() {
        cancelLayout = (LinearLayout) findViewById(R.id.cancel_bye_ll);
    }

    /**
     * The local clearing steps run on the caller's thread in the listed order; startCleanup only
     * launches the worker, so the push and shortcut steps run without waiting for the server
     * logout.
     */
    final void performCancel() {
        BusinessSession.getInstance().clear();
        new LogoutCleaner(getContext()).clean();
        NoticeSyncHelper.getInstance().clear();
        SystemApplication.clearUserState();
        clearLoginData();
        clearBusinessCache();
        startCleanup();
        PushUtils.getPush().deleteAliasAndTags();
        ShortcutHelper.getInstance().resetDynamicShortcuts();

    }

    private void clearLoginData() {
        EcardBalanceStore balanceStore = BeanFactoryHelper.getFactory().getBean(EcardBalanceStore.class);
        preference.clearAllLoginInfo();
        preference.setUserInfo((LoginUserResult) null);
        // The stored balance is blanked to an empty string, not null.
        balanceStore.setBalance("");
    }

    private void clearBusinessCache() {
        new UserInfoDao().deleteAll();

    }

    public void startCleanup() {
        new CancelAccountThread(this).start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_account_bye);
        mainHandler = new Handler(Looper.getMainLooper());
        preference = BeanFactoryHelper.getFactory().getBean(ApplicationPreference.class);

        findViews();

        initListeners();
    }

    public CancelAccountDialog(Context context) {
        super(context, R.style.dialog);
    }
}
