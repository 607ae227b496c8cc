/*
 * Reads and writes the cached Supwisdom user in a private SharedPreferences file. Each entry's key
 * joins a fixed prefix, the outId and the customer code. Saving encrypts the user's text form with
 * HceCoreTripleDESEncry; loading Base64-decodes, decrypts and parses it back into UserInfoVo.
 * Saving null removes the entry, and any failure while loading yields null rather than an
 * exception.
 */
package cn.drarara.hce.supwisdom.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cn.drarara.hce.util.HceCoreTripleDESEncry;
import cn.drarara.hce.util.StringUtils;
import cn.drarara.hce.vo.UserInfoVo;

import com.alibaba.fastjson.JSONObject;

import java.util.Locale;

/**
 * Preferences of the Supwisdom virtual card (the counterpart of PreferUtilVC). The user info is
 * stored as Base64 of 3DES-encrypted JSON, keyed by customer code and outid.
 */
public class PreferUtilSW {
    public final static String PERSONPREFERENCES = "CAP_SDK_SUPWISDOM_PREFER";

    final static String KEY_CACHE_USERINFO_SUPWISDOM = "cn.drarara.hce.core.CACHE_HCE_SUPWISDOM_USERINFO";

    private SharedPreferences mSharedPreferences;

    /**
     * Uses the application context when there is one, else the given context; both open the same
     * named file.
     */
    public PreferUtilSW(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            mSharedPreferences = appContext.getSharedPreferences(PERSONPREFERENCES, Context.MODE_PRIVATE);
        } else {
            mSharedPreferences = context.getSharedPreferences(PERSONPREFERENCES, Context.MODE_PRIVATE);
        }
    }

    private String getSupwisdomUserInfoCacheKey(String customerCode, String outId) {
        // A blank customer code becomes an empty suffix, so null, "" and spaces share one key;
        // outId "42" with code "A1" gives the prefix followed by "_42_A1".
        return String.format(Locale.CHINA, "%s_%s_%s", KEY_CACHE_USERINFO_SUPWISDOM, outId,
                StringUtils.isBlank(customerCode) ? "" : customerCode);
    }

    public UserInfoVo getSupwisdomUserInfoCache4Hce(String customerCode, String outId) {
        String repString = getString(getSupwisdomUserInfoCacheKey(customerCode, outId), "");
        // A missing entry reads as "" and returns null without touching the cipher.
        if (StringUtils.isBlank(repString)) {
            return null;
        }
        try {
            byte[] descode = HceCoreTripleDESEncry.decrypt(Base64.decode(repString.getBytes(), Base64.DEFAULT),
                    HceCoreTripleDESEncry.NC_PUBLIC_KEY);
            return JSONObject.parseObject(new String(descode), UserInfoVo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void saveHceSupwisdomUserInfoCache(String customerCode, String outId, UserInfoVo userInfoVo) {
        if (userInfoVo == null) {
            // commit writes synchronously, so the entry is gone when this returns.
            mSharedPreferences.edit().remove(getSupwisdomUserInfoCacheKey(customerCode, outId)).commit();
            return;
        }
        try {
            String jsonbase64Str = HceCoreTripleDESEncry.encrypt(userInfoVo.toString(),
                    HceCoreTripleDESEncry.NC_PUBLIC_KEY);
            saveString(getSupwisdomUserInfoCacheKey(customerCode, outId), jsonbase64Str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the first default is used; with none, an absent key reads as "".
     */
    public String getString(String key, String... defValue) {
        return (defValue.length > 0) ? mSharedPreferences.getString(key, defValue[0]) : mSharedPreferences.getString(
                key, "");
    }

    public void saveString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }
}
