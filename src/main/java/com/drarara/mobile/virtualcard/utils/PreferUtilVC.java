/*
 * Wraps one private SharedPreferences file with typed getters and savers whose commits write
 * synchronously, and adds two caches keyed per card. Union pay way beans are saved as their
 * toString text under a key suffixed with the card id. User info is saved triple-DES encrypted
 * under a key built from the device id and the card id. On read it is decrypted, with a fallback
 * to the key that has no card id, and then parsed into objects by fastjson. Saving a null object
 * removes the key instead of writing.
 */
package com.drarara.mobile.virtualcard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import cn.drarara.hce.util.HceCoreTripleDESEncry;
import cn.drarara.hce.util.StringUtils;
import cn.drarara.hce.vo.UserInfoVo;

import com.alibaba.fastjson.JSONObject;
import com.drarara.mobile.virtualcard.bean.UnionPayWayBean;

import java.util.Locale;
import java.util.Map;

public class PreferUtilVC {
    public final static String PERSONPREFERENCES = "CAP_SDK_VIRTUAL_CARD_PREFER";
    /**
     * 支付结果消息id
     */
    public final static String KEY_CACHE_PAY_RESULT_MSGID = "pay_result_msgid";

    /**
     * 支付成功播放的语音内容
     */
    public final static String KEY_CACHE_PAY_SUCESS_VOICECONTENT = "vc_pay_voice_content";

    final static String KEY_CACHE_USERINFO_CAP = "cn.drarara.hce.core.CACHE_HCE_CAP_USERINFO";
    final static String KEY_CACHE_UNIONPAYWAY_CAP = "cn.drarara.hce.core.CACHE_HCE_CAP_UNIONPAYWAY";

    private SharedPreferences mSharedPreferences;

    public PreferUtilVC(Context context) {
        // Prefers the application context and falls back to the given context when
        // getApplicationContext returns null.
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            mSharedPreferences = appContext.getSharedPreferences(PERSONPREFERENCES, Context.MODE_PRIVATE);
        } else {
            mSharedPreferences = context.getSharedPreferences(PERSONPREFERENCES, Context.MODE_PRIVATE);
        }
    }

    private String getHceCapUnionPayWayCacheKey(String bcrdId) {
        // A blank card id becomes an empty suffix, so null, "" and "  " all map to the same key,
        // which ends in "_".
        return String.format(Locale.CHINA, "%s_%s", KEY_CACHE_UNIONPAYWAY_CAP, StringUtils.isBlank(bcrdId) ? "" : bcrdId);
    }

    private String getHceCapUnionPayWayCacheStr(String bcrdId) {
        return getString(getHceCapUnionPayWayCacheKey(bcrdId), "");
    }

    private String getHceCapUserInfoCacheKey(String bcrdId, String imei) {
        // Example: imei "123" with card "c9" gives KEY_CACHE_USERINFO_CAP + "_123_c9". A null imei
        // is formatted as the text "null".
        return String.format(Locale.CHINA, "%s_%s_%s", KEY_CACHE_USERINFO_CAP, imei,
                StringUtils.isBlank(bcrdId) ? "" : bcrdId);
    }

    private String getHceCapUserInfoCacheStr(String bcrdId, String imei) {
        String repString = getString(getHceCapUserInfoCacheKey(bcrdId, imei), "");
        // The card-less entry is read only when a card id was given and nothing is stored under
        // the card's own key.
        if (StringUtils.isBlank(repString) && (StringUtils.isNotBlank(bcrdId))) {
            repString = getString(getHceCapUserInfoCacheKey("", imei), "");
        }
        String string = null;
        try {
            // Reverses the save path. The stored text is Base64 decoded, then triple-DES decrypted
            // with the shared key, then turned into text with the default charset.
            byte[] descode = HceCoreTripleDESEncry.decrypt(Base64.decode(repString.getBytes(), Base64.DEFAULT),
                    HceCoreTripleDESEncry.NC_PUBLIC_KEY);
            string = new String(descode);
        } catch (Exception e) {
            e.printStackTrace();
            // If decoding or decryption throws, the stored text is passed on unchanged for JSON
            // parsing. An empty entry becomes null.
            string = TextUtils.isEmpty(repString) ? null : repString;
        }
        return string;
    }

    /**
     * Blank input or a parse error returns null instead of throwing.
     */
    private static <T> T json4Obj(String json, Class<T> clazz) {
        try {
            return StringUtils.isBlank(json) ? null : JSONObject.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Like every write in this class, this uses commit, which blocks the calling thread until the
     * change is written.
     */
    public void clear() {
        mSharedPreferences.edit().clear().commit();
    }

    public void deleteForKey(String key) {
        mSharedPreferences.edit().remove(key).commit();
    }

    public Map<String, ?> getAll() {
        return mSharedPreferences.getAll();
    }

    /**
     * The varargs default is optional. Only its first element is used, and false is returned when
     * none is given.
     */
    public boolean getBoolean(String key, boolean... defValue) {
        return (defValue.length > 0) ? mSharedPreferences.getBoolean(key, defValue[0]) : mSharedPreferences.getBoolean(
                key, false);
    }

    /**
     * Null when nothing is cached for this card, or when the stored text does not parse as
     * UnionPayWayBean.
     */
    public UnionPayWayBean getCapUnionPayWayCache4Hce(String bcrdId) {
        return json4Obj(getHceCapUnionPayWayCacheStr(bcrdId), UnionPayWayBean.class);
    }

    /**
     * Null when neither the card key nor the card-less key holds a value, or when the text does
     * not parse.
     */
    public UserInfoVo getCapUserInfoCache4Hce(String bcrdId, String imei) {
        return json4Obj(getHceCapUserInfoCacheStr(bcrdId, imei), UserInfoVo.class);
    }

    public int getInt(String key, int... defValue) {
        return (defValue.length > 0) ? mSharedPreferences.getInt(key, defValue[0]) : mSharedPreferences.getInt(key, 0);
    }

    /**
     * Overload that reads a long despite its name. A call with only a key resolves to the int
     * overload, because int... is the more specific varargs type.
     */
    public long getInt(String key, long... defValue) {
        return (defValue.length > 0) ? mSharedPreferences.getLong(key, defValue[0]) : mSharedPreferences
                .getLong(key, 0L);
    }

    /**
     * Exposes the underlying instance for callers that need other SharedPreferences calls, such as
     * listeners or batched edits.
     */
    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    public String getString(String key, String... defValue) {
        return (defValue.length > 0) ? mSharedPreferences.getString(key, defValue[0]) : mSharedPreferences.getString(
                key, "");
    }

    public void saveBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).commit();
    }

    public void saveHceCapUnionPayWayCache(String bcrdId, UnionPayWayBean unionPayWayBean) {
        if (unionPayWayBean == null) {
            // Only this card's key is removed. For user info, by contrast, a null save leaves the
            // card-less entry in place, and reads can still fall back to it.
            deleteForKey(getHceCapUnionPayWayCacheKey(bcrdId));
        } else {
            // The toString text must be JSON that fastjson can map back onto UnionPayWayBean, or
            // later reads return null.
            saveString(getHceCapUnionPayWayCacheKey(bcrdId), unionPayWayBean.toString());
        }
    }

    public void saveHceCapUserInfoCache(String bcrdId, String imei, UserInfoVo userInfoVo) {
        if (userInfoVo == null) {
            // Removes only the exact device-and-card key. An entry under the card-less key
            // survives, and reads can still fall back to it.
            deleteForKey(getHceCapUserInfoCacheKey(bcrdId, imei));
        } else {
            try {
                // The encrypted string is stored as returned. The read path Base64-decodes it
                // before decrypting.
                String jsonbase64Str = HceCoreTripleDESEncry.encrypt(userInfoVo.toString(),
                        HceCoreTripleDESEncry.NC_PUBLIC_KEY);
                saveString(getHceCapUserInfoCacheKey(bcrdId, imei), jsonbase64Str);
            } catch (Exception e) {
                // If encryption throws, nothing is written and any earlier entry under this key
                // stays in place.
                e.printStackTrace();
            }

        }
    }

    public void saveInt(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).commit();
    }

    public void saveLong(String key, long value) {
        mSharedPreferences.edit().putLong(key, value).commit();
    }

    public void saveString(String key, String value) {
        mSharedPreferences.edit().putString(key, value).commit();
    }
}
