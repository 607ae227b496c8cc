/*
 * Caches per-card records and user data in a private SharedPreferences file. Values are encrypted
 * with HceCoreTripleDESEncry under KEY_CACHE_CARDDATA_TD, and on reading they are Base64-decoded,
 * decrypted and parsed from JSON into beans. Record keys join a prefix from Const with the asn and
 * card type. The readers first try the key for the given card type, then the key without one.
 * Saving a null record deletes its key. getValidHceKey also ages the record against its cache time
 * and a stored server offset, then returns it, flags it as expiring, or drops it.
 */
package cn.drarara.hce.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import cn.drarara.hce.util.cons.Const;
import cn.drarara.hce.util.network.res.ResGetFingerInfoBean;
import cn.drarara.hce.util.network.res.ResHceGetDraraRaKey;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomActivate;
import cn.drarara.hce.vo.UserInfoVo;

import com.alibaba.fastjson.JSONObject;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class HceDataHelper {

    /**
     * Returns null for blank or unparsable input, so every failure reads as "no cached record".
     */
    private static <T> T parseJson(String data, Class<T> tClass){
        T t=null;
        if (!StringUtils.isBlank(data)){
            try{
                t= JSONObject.parseObject(data,tClass);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return t;
    }

    private SharedPreferences prefs;
    public HceDataHelper(Context context) {
        // Both branches open the same private preferences file. The application context is used
        // when one is available.
        if (context.getApplicationContext()!=null){
            this.prefs = context.getApplicationContext().getSharedPreferences("LMY_PREFER", Context.MODE_PRIVATE);
        }else {
            this.prefs = context.getSharedPreferences("LMY_PREFER", Context.MODE_PRIVATE);
        }
    }

    /**
     * The default is the first extra argument, or an empty string when none is given.
     */
    public String getString(String key, String... defaultVal){
        if (defaultVal.length>0)
            return this.prefs.getString(key, defaultVal[0]);
        else
            return this.prefs.getString(key, "");
    }

    public Map<String,?> getAll(){
        return this.prefs.getAll();
    }

    private String fingerInfoKey(String cardkey,String asn){
        // For example, asn 12345 with a blank card type gives "<prefix>_12345_". A null asn
        // becomes the text "null" through String.valueOf.
        return String.format(Locale.CHINA, "%s_%s_%s", Const.KEY_CACHE_FINGERINFO,String.valueOf(asn),StringUtils.isBlank(cardkey)?"":cardkey);
    }

    public void removeKey(String key){
        // commit() writes to storage synchronously on the calling thread.
        this.prefs.edit().remove(key).commit();
    }

    public void putString2(String key, String val){
        this.prefs.edit().putString(key, val).commit();
    }

    private String readFingerInfo(String cardType,String asn){
        String fiStr=this.getString(fingerInfoKey(cardType,asn),"");
        // The card-type-less key is tried only when a card type was given and nothing is stored
        // under the specific key.
        if (StringUtils.isBlank(fiStr) && StringUtils.isNotBlank(cardType)){
            fiStr=this.getString(fingerInfoKey("",asn),"");//查询与cardType无关的数据
            Log.d("cap_hce_prefer","finger-info is null");
        }else {
            Log.d("cap_hce_prefer","finger-info is not null");
        }

        try {
            // If decoding or decryption throws, the stored text is returned unchanged, or an empty
            // string when nothing is stored.
            byte[] datas=Base64.decode(fiStr.getBytes(), Base64.DEFAULT);
            fiStr=new String(HceCoreTripleDESEncry.decrypt(datas, HceCoreTripleDESEncry.KEY_CACHE_CARDDATA_TD));
        } catch (Exception e1) {
        }
        return fiStr;
    }

    private String hceKey(String cardtype,String asn){
        return String.format(Locale.CHINA, "%s_%s_%s", Const.KEY_CACHE_HCEDKEY,String.valueOf(asn),StringUtils.isBlank(cardtype)?"":cardtype);
    }

    private String supwisdomKey(String cardtype,String asn){
        // Unlike hceKey, this turns a blank asn into an empty segment rather than "null".
        return String.format(Locale.CHINA, "%s_%s_%s", Const.KEY_CACHE_HCEDKEY_SUPWISDOM,StringUtils.isBlank(asn)?"":asn,StringUtils.isBlank(cardtype)?"":cardtype);
    }

    private String readHceKey(String cardtype,String asn){
        String hceKeyStr=this.getString(hceKey(cardtype,asn),"");
        if (StringUtils.isBlank(hceKeyStr) && StringUtils.isNotBlank(cardtype)){
            hceKeyStr=this.getString(hceKey("",asn),"");//查询与cardType无关的数据
        }

        try {
            byte[] bytes=Base64.decode(hceKeyStr.getBytes(), Base64.DEFAULT);
            hceKeyStr=new String(HceCoreTripleDESEncry.decrypt(bytes, HceCoreTripleDESEncry.KEY_CACHE_CARDDATA_TD));
        } catch (Exception e2) {
        }

        return hceKeyStr;
    }

    private String readSupwisdomKey(String cardtype,String asn){
        String hceKeyStr=this.getString(supwisdomKey(cardtype,asn),"");
        if (StringUtils.isBlank(hceKeyStr) && StringUtils.isNotBlank(cardtype)){
            hceKeyStr=this.getString(supwisdomKey("",asn),"");//查询与cardType无关的数据
        }

        try {
            byte[] bytes=Base64.decode(hceKeyStr.getBytes(), Base64.DEFAULT);
            hceKeyStr=new String(HceCoreTripleDESEncry.decrypt(bytes, HceCoreTripleDESEncry.KEY_CACHE_CARDDATA_TD));
        } catch (Exception e2) {
        }

        return hceKeyStr;
    }

    public void saveFingerInfo(String cardtype,String asn, ResGetFingerInfoBean bean){
        if (bean==null){
            removeKey(fingerInfoKey(cardtype,asn));
        }else {
            // The bean's toString output is what gets stored, so getFingerInfo only returns it if
            // that text parses back through parseJson.
            bean.setCTime(System.currentTimeMillis());
            this.putString2(fingerInfoKey(cardtype,asn), HceCoreTripleDESEncry.encrypt(bean.toString(), HceCoreTripleDESEncry.KEY_CACHE_CARDDATA_TD));
        }
    }

    public void saveHceKey(String cardtype,String asn, ResHceGetDraraRaKey resHceGetDraraRaKey){
        saveHceKey(cardtype,asn,resHceGetDraraRaKey,true);
    }

    public void saveSupwisdomActivate(String cardtype,String asn,ResSupwisdomActivate resSupwisdomActivate){
        if (resSupwisdomActivate==null){
            removeKey(supwisdomKey(cardtype,asn));
        }else {
            this.putString2(supwisdomKey(cardtype,asn), HceCoreTripleDESEncry.encrypt(resSupwisdomActivate.toString(), HceCoreTripleDESEncry.KEY_CACHE_CARDDATA_TD));
        }
    }

    public void saveHceKey(String cardtype,String asn, ResHceGetDraraRaKey resHceGetDraraRaKey, boolean useOrigin){
        if (resHceGetDraraRaKey==null){
            removeKey(hceKey(cardtype,asn));
        }else {
            // With useOrigin set, CTime comes from the record's own compact time string, and falls
            // back to now if that string fails to parse. Otherwise the record keeps whatever CTime
            // it already holds.
            if (useOrigin){
                try {
                    String cdate=resHceGetDraraRaKey.getTime();
                    Date date=CacheTimeUtil.compactFormat.parse(cdate);
                    resHceGetDraraRaKey.setCTime(date.getTime());
                }catch (Exception e){
                    e.printStackTrace();
                    resHceGetDraraRaKey.setCTime(System.currentTimeMillis());
                }
            }
            // A blank or "0" asn skips the write, but unlike a null record it leaves any existing
            // entry in place.
            if (StringUtils.isNotBlank(asn)&&!asn.equals("0")){
                this.putString2(hceKey(cardtype,asn), HceCoreTripleDESEncry.encrypt(resHceGetDraraRaKey.toString(), HceCoreTripleDESEncry.KEY_CACHE_CARDDATA_TD));
            }
        }
    }

    public ResGetFingerInfoBean getFingerInfo(String cardtype,String asn){
        ResGetFingerInfoBean bean =null;
        if (!StringUtils.isBlank(asn) && !asn.equals("0")){
            bean =parseJson(readFingerInfo(cardtype,asn),ResGetFingerInfoBean.class);
            if (bean!=null){
                // A record without SCARDSNR is treated as absent.
                if (StringUtils.isBlank(bean.SCARDSNR)){
                    bean =null;
                }
            }
        }

        return bean;
    }

    public void clearCardData(){
        this.removeKey(Const.KEY_CACHE_CARDDATA);
    }

    public void saveCardData(String data){
        this.putString2(Const.KEY_CACHE_CARDDATA, HceCoreTripleDESEncry.encrypt(data, HceCoreTripleDESEncry.KEY_CACHE_CARDDATA_TD));
    }

    public UserInfoVo getUserInfo(){
        // There is a single card-data entry, not keyed by card or asn. Decryption failures fall
        // back to the raw stored text, as in the other readers.
        String tmp= this.getString(Const.KEY_CACHE_CARDDATA);
        UserInfoVo userInfoVo=null;
        if (StringUtils.isNotBlank(tmp)){
            try {
                byte[] datas=Base64.decode(tmp.getBytes(), Base64.DEFAULT);
                tmp=new String(HceCoreTripleDESEncry.decrypt(datas, HceCoreTripleDESEncry.KEY_CACHE_CARDDATA_TD));
            } catch (Exception e) {
            }
            userInfoVo=parseJson(tmp, UserInfoVo.class);
        }
        return userInfoVo;
    }

    /**
     * Only the exact card-type key is removed. A card-type-less entry that readHceKey could fall
     * back to stays in place.
     */
    public void removeHceKey(String cardtype,String asn){
        this.removeKey(hceKey(cardtype,asn));
    }

    public ResHceGetDraraRaKey getValidHceKey(String cardtype,String asn){
        ResHceGetDraraRaKey hceKey =null;

        if (!StringUtils.isBlank(asn) && !asn.equals("0")){
            hceKey =parseJson(readHceKey(cardtype,asn),ResHceGetDraraRaKey.class);
            // 判断卡密钥在使用期间是否过期-true
            if (hceKey !=null){
                // A cache time of 0 counts as unusable, and the record is discarded.
                if (hceKey.getCacheTime()== 0) {
                    hceKey=null;
                    Log.e("cap_hce_prefer","capkey is null");
                }
               else{
                    // The age in seconds is the time since cacheTime minus the server offset,
                    // where timeDiff is in milliseconds and is truncated to whole seconds. That
                    // age is then converted to hours.
                    long serverSecDiff = hceKey.getTimeDiff()/1000;//服务器时间与本地时间秒级别差值
                    long secondDiff =  CacheTimeUtil.secondsSince(hceKey.getCacheTime())-serverSecDiff;
                    float hDiff= ((float) secondDiff/(float)3600);// hours
                    Log.e("cap_hce_prefer","cacheTime="+hceKey.getCacheTime()+" > timediff="+hceKey.getTimeDiff()+" > serverSecDiff="+serverSecDiff+" > hDiff="+hDiff+" > seconddiff="+secondDiff);
                    // The absolute age is compared with T2. For example, with T2 = 24, an age of
                    // 10 h is fresh (at most 12), 18 h returns the record with keyExpired set to
                    // true, and 24 h or more returns null. A negative age counts the same as a
                    // positive one.
                    if(Math.abs(hDiff) <= hceKey.getT2()/2) {
                        Log.e("cap_hce_prefer","expired is false");
                        hceKey.setKeyExpired(false);
                    }else if(Math.abs(hDiff) < hceKey.getT2()){
                        hceKey.setKeyExpired(true);
                        Log.e("cap_hce_prefer","expired is not true");
                    }
                    else{
                        hceKey=null;
                        Log.e("cap_hce_prefer","expired is true");
                    }
                }
            }else {
                Log.e("cap_hce_prefer","capkey is null");
            }
       }else {
            hceKey =null;
            Log.e("cap_hce_prefer","asn is null");
        }
        return hceKey;
    }



    public ResSupwisdomActivate getSupwisdomActivate(String cardtype,String asn){
        // Unlike the other getters, there is no asn check or field validation here. The result is
        // null only when parseJson finds nothing usable.
        String data = readSupwisdomKey(cardtype,asn);
        return parseJson(data,ResSupwisdomActivate.class);
    }
}
