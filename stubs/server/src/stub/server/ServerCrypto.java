// Stand-in for the campus server (test side): its side of the app's ciphers (3DES payloads, RSA key exchange, campusSign).
package stub.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The server half of the client's utils.AesUtils (3DES), KeyExchangeUtils (RSA) and SignUtils
 * (campusSign), written from the client's code.
 */
public final class ServerCrypto {

    public static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String DES_IV = "66666666";
    private static final int RSA_ENCRYPT_BLOCK = 117;

    private ServerCrypto() {
    }

    /** DESede/CBC/PKCS5Padding with the session key's bytes and IV "66666666", as AesUtils. */
    public static byte[] tripleDes(int mode, String key, byte[] data) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes(UTF8)));
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(mode, secretKey, new IvParameterSpec(DES_IV.getBytes(UTF8)));
        return cipher.doFinal(data);
    }

    /** The "data" field of an envelope: Base64 (line breaks allowed) of the 3DES text. */
    public static String decryptData(String key, String base64) throws Exception {
        return new String(tripleDes(Cipher.DECRYPT_MODE, key, Base64.getMimeDecoder().decode(base64)), UTF8);
    }

    public static String encryptData(String key, String plain) throws Exception {
        return Base64.getEncoder().encodeToString(tripleDes(Cipher.ENCRYPT_MODE, key, plain.getBytes(UTF8)));
    }

    /** A key as KeyExchangeUtils writes it (StringCodec text of the X.509 encoding). */
    public static PublicKey publicKey(String text) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(text)));
    }

    /** RSA/ECB/PKCS1Padding in 117-byte blocks, as KeyExchangeUtils.encryptByPublicKeyString. */
    public static byte[] rsaEncrypt(PublicKey key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += RSA_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(RSA_ENCRYPT_BLOCK, data.length - offset)));
        }
        return out.toByteArray();
    }

    /** The client's RSA public key from the exchangeSecretkey body (ChangeKeyReqData {"key"}). */
    static String openKeyRequest(byte[] body) throws Exception {
        // PENDING PROTOCOL.md
        String text = new String(body, UTF8).trim();
        if (!text.startsWith("{")) {
            text = new String(Base64.getMimeDecoder().decode(text), UTF8);
        }
        return com.alibaba.fastjson.JSON.parseObject(text).getString("key");
    }

    /** The exchange reply {"key","session"}, readable only with the client's private key. */
    static byte[] sealKeyReply(String clientKey, String json) throws Exception {
        // PENDING PROTOCOL.md
        return rsaEncrypt(publicKey(clientKey), json.getBytes(UTF8));
    }

    /** campusSign of a body's text, as the client's SignUtils.sign. */
    public static String sign(String text) {
        // PENDING PROTOCOL.md
        try {
            java.security.MessageDigest md5 = java.security.MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest(text.getBytes(UTF8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
