package cn.drarara.hce.util;

import android.content.Context;

import cn.drarara.hce.util.cons.ApduCommands;
import cn.drarara.hce.util.se.ByteUtil;
import cn.drarara.hce.util.se.Hex;

import java.nio.charset.Charset;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The answers of the CAPEC virtual card to a reader, and the offline Supwisdom token.
 * <ul>
 * <li>SELECT (INS A4) with the HCE key: "asn|cardsnr|outId|validUntil|E|signature", validUntil the
 * server time in seconds plus T3, signature Base64 SHA1withRSA under D over the text before it;
 * 6A82 without a key.</li>
 * <li>GET DATA (ApduCommands.PUBLIC_KEY_PREFIX): the card serial's bytes.</li>
 * <li>READ RECORD (INS B2): "outId|userName|cardStatus|fingerCount|finger1|finger2".</li>
 * <li>Anything else: 6D00.</li>
 * </ul>
 * Texts are UTF-8; a reply ends with status word 9000.
 */
public class CapecHceCoreUtil {

    static final Charset UTF8 = Charset.forName("UTF-8");
    static final byte[] SW_OK = Hex.decodeHexString("9000");

    public static byte[] doProcessCmdApdu(byte[] apdu, String cardsnr, String userName, String outId, byte cardStatus,
                                          int fingerCount, String finger1, String finger2, String d, String e, long t3,
                                          long timeDiff, Context context, String customerCode, String customerName,
                                          String unitCode, String mobile, String asn, String sessionId) {
        try {
            if (ByteUtil.startsWith(apdu, ApduCommands.PUBLIC_KEY_PREFIX)) {
                return reply(Hex.decodeHexString(cardsnr));
            }
            if (apdu[1] == (byte) 0xA4) {
                if (StringUtils.isBlank(d)) {
                    return Hex.decodeHexString("6A82");
                }
                long validUntil = (System.currentTimeMillis() - timeDiff) / 1000 + t3;
                String text = asn + "|" + cardsnr + "|" + outId + "|" + validUntil + "|" + e;
                return reply((text + "|" + CipherUtil.signSha1WithRsa(text.getBytes(UTF8), d)).getBytes(UTF8));
            }
            if (apdu[1] == (byte) 0xB2) {
                return reply((outId + "|" + userName + "|" + cardStatus + "|" + fingerCount + "|" + finger1 + "|" + finger2).getBytes(UTF8));
            }
            return Hex.decodeHexString("6D00");
        } catch (Exception ex) {
            ex.printStackTrace();
            return Hex.decodeHexString("6F00");
        }
    }

    static byte[] reply(byte[] data) {
        byte[] response = new byte[data.length + 2];
        System.arraycopy(data, 0, response, 0, data.length);
        System.arraycopy(SW_OK, 0, response, data.length, 2);
        return response;
    }

    /**
     * The Supwisdom card's offline token: gid, outId and a six-digit TOTP (HMAC-SHA1 over the
     * 30-second step of the server time) keyed with pkey and seed32.
     */
    public static String getSupwisdomToken(Context context, String gid, String customerCode, String outId, String pkey,
                                           String seed32, String serverpubkey, long timeDiff) throws Exception {
        long step = (System.currentTimeMillis() - timeDiff) / 30000;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec((pkey + seed32).getBytes(UTF8), "HmacSHA1"));
        byte[] hash = mac.doFinal(Hex.decodeHexString(String.format(Locale.US, "%016X", step)));
        int offset = hash[hash.length - 1] & 0x0F;
        int binary = ((hash[offset] & 0x7F) << 24) | ((hash[offset + 1] & 0xFF) << 16) | ((hash[offset + 2] & 0xFF) << 8) | (hash[offset + 3] & 0xFF);
        return gid + outId + String.format(Locale.US, "%06d", binary % 1000000);
    }
}
