package cn.drarara.hce.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.AsyncTask;

import cn.drarara.hce.service.CapecHostApduService;
import cn.drarara.hce.util.network.res.ResHceCapecToken;
import cn.drarara.hce.util.network.res.ResPayResultPush;
import cn.drarara.hce.util.network.res.belvaza.ResS01006;
import cn.drarara.hce.util.network.res.belvaza.ResS06002;
import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomActivate;
import cn.drarara.hce.util.se.Hex;
import cn.drarara.hce.util.task.belvaza.S01006Callback;
import cn.drarara.hce.util.task.belvaza.S06002Callback;
import cn.drarara.hce.util.task.supwisdom.SupwisdomActivateCallback;

import com.alibaba.fastjson.JSONObject;
import com.drarara.mobile.virtualcard.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests of the virtual card server. Each request is a form POST to
 * Constant.BelvaZaServer + "/hce/" + its service code; the answer is JSON read into the caller's
 * result bean. A failed request gives a bean with code -1 and a network message, so callbacks
 * always get a result.
 */
public class HceCoreUtil {

    static final String NETWORK_ERROR = "{\"resultCode\":-1,\"resultMessage\":\"网络异常，请稍后重试\",\"retcode\":-1,\"retmsg\":\"网络异常，请稍后重试\",\"code\":-1,\"RESULT\":-1,\"MSG\":\"网络异常，请稍后重试\"}";

    /**
     * Only non-blank scan data is sent on to the server, which tells whether it can pay with it.
     */
    public static boolean checkQrCodeSupportSupwisdom(String qrDatas) {
        return StringUtils.isNotBlank(qrDatas);
    }

    /**
     * Posts the params to the service and reads the JSON answer into clazz. Runs on the calling
     * thread.
     */
    public static <T> T request(String service, Map<String, String> params, Class<T> clazz) {
        String json = NETWORK_ERROR;
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            conn = (HttpURLConnection) new URL(Constant.BelvaZaServer + "/hce/" + service).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = conn.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) != -1) {
                    buffer.write(b, 0, n);
                }
                in.close();
                String text = new String(buffer.toByteArray(), "UTF-8");
                if (StringUtils.isNotBlank(text)) {
                    json = text;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            return JSONObject.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return JSONObject.parseObject(NETWORK_ERROR, clazz);
        }
    }

    /**
     * S06002: opens the virtual card of the user; a new asn comes back in the result.
     */
    public static void asynS06002(Context context, String customerCode, String customerName, String unitCode, String mobile,
                                  long asn, String sessionId, String customerId, int type, String userName, String outId,
                                  final S06002Callback callback) {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("unitCode", unitCode);
        params.put("mobile", mobile);
        params.put("asn", String.valueOf(asn));
        params.put("sessionId", sessionId);
        params.put("customerId", customerId);
        params.put("type", String.valueOf(type));
        params.put("userName", userName);
        params.put("outId", outId);
        new AsyncTask<Void, Void, ResS06002>() {
            @Override
            protected ResS06002 doInBackground(Void... voids) {
                return request("S06002", params, ResS06002.class);
            }

            @Override
            protected void onCancelled() {
                callback.onCancelled();
            }

            @Override
            protected void onPostExecute(ResS06002 result) {
                callback.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * S01006: checks the card's PIN.
     */
    public static void asynS01006(Context context, String customerCode, String customerName, String unitCode, String mobile,
                                  long asn, String sessionId, String userId, String pin, int type, final S01006Callback callback) {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("unitCode", unitCode);
        params.put("mobile", mobile);
        params.put("asn", String.valueOf(asn));
        params.put("sessionId", sessionId);
        params.put("userId", userId);
        params.put("pin", pin);
        params.put("type", String.valueOf(type));
        new AsyncTask<Void, Void, ResS01006>() {
            @Override
            protected ResS01006 doInBackground(Void... voids) {
                return request("S01006", params, ResS01006.class);
            }

            @Override
            protected void onCancelled() {
                callback.onCancelled();
            }

            @Override
            protected void onPostExecute(ResS01006 result) {
                callback.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * Activates the Supwisdom card with its PIN. The phone makes a key pair and sends the public
     * half; the keys in the answer come sealed with it, and the answer is kept with the private
     * half (HceDataHelper, read by the HCE service).
     */
    public static void asynSupwisdomActivate(final Context context, final String customerCode, String customerName, String mobile,
                                             String sessionId, final String outId, String pin, final SupwisdomActivateCallback callback) {
        final Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("mobile", mobile);
        params.put("sessionId", sessionId);
        params.put("outId", outId);
        params.put("pin", pin);
        new AsyncTask<Void, Void, ResSupwisdomActivate>() {
            @Override
            protected ResSupwisdomActivate doInBackground(Void... voids) {
                Map<String, Object> keys;
                try {
                    keys = CipherUtil.generateKeyMap();
                } catch (NoSuchAlgorithmException e) {
                    return JSONObject.parseObject(NETWORK_ERROR, ResSupwisdomActivate.class);
                }
                params.put("clientpubkey", CipherUtil.encodePublicKey(keys));
                ResSupwisdomActivate result = request("SupwisdomActivate", params, ResSupwisdomActivate.class);
                if (result.getRetcode() == 0) {
                    result.setClientprikey(CipherUtil.encodePrivateKey(keys));
                    new HceDataHelper(context).saveSupwisdomActivate(customerCode, outId, result);
                }
                return result;
            }

            @Override
            protected void onCancelled() {
                callback.onCancelled();
            }

            @Override
            protected void onPostExecute(ResSupwisdomActivate result) {
                callback.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * A new pay code of the Supwisdom card (key). Runs on the calling thread.
     */
    public static ResHceCapecToken getSupwisdomToken(Context context, String customerCode, String customerName, String mobile,
                                                     String sessionId, String outId, int money, String version) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("mobile", mobile);
        params.put("sessionId", sessionId);
        params.put("outId", outId);
        params.put("money", String.valueOf(money));
        params.put("version", version);
        return request("SupwisdomToken", params, ResHceCapecToken.class);
    }

    /**
     * A new pay code of the CAPEC card (key), shown as its barcode. Runs on the calling thread.
     */
    public static ResHceCapecToken getCapecToken(String customerCode, String mobile, String sessionId, long asn) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("customerCode", customerCode);
        params.put("mobile", mobile);
        params.put("sessionId", sessionId);
        params.put("asn", String.valueOf(asn));
        return request("CapecToken", params, ResHceCapecToken.class);
    }

    /**
     * The card's latest payment: code 0 with its JSON (id first) as data. Runs on the calling thread.
     */
    public static ResPayResultPush getPayResultPush(Context context, String customerCode, String customerName, String mobile,
                                                    String sessionId, String outId) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("customerCode", customerCode);
        params.put("customerName", customerName);
        params.put("mobile", mobile);
        params.put("sessionId", sessionId);
        params.put("outId", outId);
        return request("SupwisdomPayResult", params, ResPayResultPush.class);
    }

    /**
     * Opens hex data sealed with the phone's public key (the activation's keys) with its private
     * key; "" when it can't.
     */
    public static String getDecry(String privateKey, String hexData) {
        try {
            return new String(CipherUtil.decryptByPrivateKey(Hex.decodeHexString(hexData), privateKey), CipherUtil.UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** True when the phone can emulate a card (host card emulation). */
    public static boolean checkSupport4Hce(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION);
    }

    /** Asks the user to make the HCE service the default payment service, unless it already is. */
    public static void setDefaultPaymentCategory(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        if (adapter == null) {
            return;
        }
        ComponentName service = new ComponentName(context, CapecHostApduService.class);
        if (!CardEmulation.getInstance(adapter).isDefaultServiceForCategory(service, CardEmulation.CATEGORY_PAYMENT)) {
            Intent intent = new Intent(CardEmulation.ACTION_CHANGE_DEFAULT);
            intent.putExtra(CardEmulation.EXTRA_CATEGORY, CardEmulation.CATEGORY_PAYMENT);
            intent.putExtra(CardEmulation.EXTRA_SERVICE_COMPONENT, service);
            context.startActivity(intent);
        }
    }
}
