/*
 * Keeps the e-card settings in one lazily created instance backed by a Variable store named
 * "ecard_preference", with a typed getter and setter per key. The store is built from the static
 * appContext when the instance is first constructed, so setContext must run before the first
 * getInstance. Getters supply their own defaults: server state, photo time and school database
 * time give an empty string, the banner and dialog values give null, the dialog count gives 0,
 * voice gives false and the add-card tip gives true.
 */
package com.belvaza.ecard.recharge;

import android.content.Context;

import com.beldatix.mobile.core.Variable;
import com.beldatix.mobile.core.support.DefaultVariable;

public class EcardPreferences {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static EcardPreferences instance;
    /**
     * Read only once, when the instance builds its store below.
     */
    private static Context appContext;
    private static final String SERVER_STATE_PHOTO_TIME_KEY = "ecard_server_state_photo_time";
    /**
     * Initialised during construction from appContext as it is at that moment; calling setContext
     * after the first getInstance leaves this store built on the earlier value.
     */
    private Variable preference = new DefaultVariable(appContext, "ecard_preference");
    private static final String SERVER_STATE_KEY = "ecard_server_state";
    private static final String CHARGE_SUCCESS_BANNER_KEY = "charge_success_banner";
    private static final String CHARGE_SUCCESS_BANNER_PHOTO_TIME_KEY = "charge_success_banner_photo_time";
    private static final String CHARGE_SUCCESS_DIALOG_KEY = "charge_success_dialog";
    private static final String CHARGE_SUCCESS_DIALOG_PHOTO_TIME_KEY = "charge_success_dialog_photo_time";
    private static final String CHARGE_SUCCESS_DIALOG_DATE_KEY = "charge_success_dialog_date";
    private static final String CHARGE_SUCCESS_DIALOG_COUNT_KEY = "charge_success_dialog_count";
    private static final String SHOW_VOICE_KEY = "show_voice";
    private static final String SCHOOL_DATABASE_UPDATE_TIME_KEY = "school_database_update_time";
    private static final String SHOW_ADD_OTHER_CARD_TIP_KEY = "show_add_other_card_tip";

    private EcardPreferences() {
    }

    /**
     * synchronized so two concurrent first calls still create a single instance.
     */
    public static synchronized EcardPreferences getInstance() {
        if (instance == null) {
            instance = new EcardPreferences();
        }
        return instance;
    }

    /**
     * Only updates the static field; to reach the store it must be called before the first
     * getInstance.
     */
    public static void setContext(Context context) {
        appContext = context;
    }

    public void setChargeSuccessDialogCount(int count) {
        this.preference.put(CHARGE_SUCCESS_DIALOG_COUNT_KEY, count);
    }

    public void setServerState(String value) {
        this.preference.put(SERVER_STATE_KEY, value);
    }

    public void setShowVoice(boolean value) {
        this.preference.put(SHOW_VOICE_KEY, value);
    }

    public String getServerState() {
        // Returns an empty string when no server state has been stored.
        return this.preference.get(SERVER_STATE_KEY, "");
    }

    public void setServerStatePhotoTime(String value) {
        this.preference.put(SERVER_STATE_PHOTO_TIME_KEY, value);
    }

    public void setShowAddOtherCardTip(boolean show) {
        this.preference.put(SHOW_ADD_OTHER_CARD_TIP_KEY, show);
    }

    public String getServerStatePhotoTime() {
        return this.preference.get(SERVER_STATE_PHOTO_TIME_KEY, "");
    }

    public void setChargeSuccessBanner(String value) {
        this.preference.put(CHARGE_SUCCESS_BANNER_KEY, value);
    }

    public String getChargeSuccessBanner() {
        // Banner and dialog getters default to null, unlike the server state getters, so callers
        // must handle null.
        return this.preference.get(CHARGE_SUCCESS_BANNER_KEY, null);
    }

    public void setChargeSuccessBannerPhotoTime(String value) {
        this.preference.put(CHARGE_SUCCESS_BANNER_PHOTO_TIME_KEY, value);
    }

    public String getChargeSuccessBannerPhotoTime() {
        return this.preference.get(CHARGE_SUCCESS_BANNER_PHOTO_TIME_KEY, null);
    }

    public void setChargeSuccessDialog(String value) {
        this.preference.put(CHARGE_SUCCESS_DIALOG_KEY, value);
    }

    public String getChargeSuccessDialog() {
        return this.preference.get(CHARGE_SUCCESS_DIALOG_KEY, null);
    }

    public void setChargeSuccessDialogPhotoTime(String value) {
        this.preference.put(CHARGE_SUCCESS_DIALOG_PHOTO_TIME_KEY, value);
    }

    public String getChargeSuccessDialogPhotoTime() {
        return this.preference.get(CHARGE_SUCCESS_DIALOG_PHOTO_TIME_KEY, null);
    }

    public void setChargeSuccessDialogDate(String value) {
        this.preference.put(CHARGE_SUCCESS_DIALOG_DATE_KEY, value);
    }

    public String getChargeSuccessDialogDate() {
        return this.preference.get(CHARGE_SUCCESS_DIALOG_DATE_KEY, null);
    }

    public void setSchoolDatabaseUpdateTime(String value) {
        this.preference.put(SCHOOL_DATABASE_UPDATE_TIME_KEY, value);
    }

    public int getChargeSuccessDialogCount() {
        // Gives 0 until a count is stored.
        return this.preference.get(CHARGE_SUCCESS_DIALOG_COUNT_KEY, 0);
    }

    public boolean isShowVoice() {
        return this.preference.get(SHOW_VOICE_KEY, false);
    }

    public String getSchoolDatabaseUpdateTime() {
        return this.preference.get(SCHOOL_DATABASE_UPDATE_TIME_KEY, "");
    }

    public boolean isShowAddOtherCardTip() {
        // Defaults to true, so the tip counts as shown until false is stored.
        return this.preference.get(SHOW_ADD_OTHER_CARD_TIP_KEY, true);
    }
}
