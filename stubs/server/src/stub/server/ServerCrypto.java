// Stand-in for the campus server (test side): its side of the app's ciphers (3DES payloads, RSA key exchange, campusSign).
package stub.server;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The server half of the client's utils.AesUtils (3DES), KeyExchangeUtils/CipherUtils (RSA) and
 * SignUtils (campusSign), written from the client's code.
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

    /** A PKCS#8 private key from its Base64 text. */
    public static PrivateKey privateKey(String text) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(text)));
    }

    /** The Base64 body of a PEM file, without its BEGIN/END lines and line breaks. */
    public static String readPem(File file) throws IOException {
        StringBuilder key = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF8));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() > 0 && !line.startsWith("-----")) {
                    key.append(line);
                }
            }
        } finally {
            reader.close();
        }
        return key.toString();
    }

    /**
     * RSA/ECB/PKCS1Padding in 117-byte blocks, as KeyExchangeUtils.encryptByPublicKeyString, as
     * StringCodec text (Base64 without line breaks).
     */
    public static String rsaEncrypt(PublicKey key, String plain) throws Exception {
        byte[] data = plain.getBytes(UTF8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += RSA_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(data, offset, Math.min(RSA_ENCRYPT_BLOCK, data.length - offset)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Opens StringCodec text of RSA/ECB/PKCS1Padding blocks (one block per key length). */
    public static byte[] rsaDecrypt(PrivateKey key, String text) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(text.trim());
        int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    /** campusSign of a body's text, as the client's SignUtils.sign: lowercase hex MD5 of its UTF-8 bytes. */
    public static String sign(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF8))) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The text AesUtils.encode produced for session and data (android org.json: keys in insertion
     * order, "/" written as "\/"), which an upload signs before splitting it into parts.
     */
    public static String envelopeText(String session, String data) {
        StringBuilder text = new StringBuilder("{");
        if (session != null) {
            text.append("\"session\":").append(quote(session));
        }
        if (data != null) {
            text.append(text.length() > 1 ? "," : "").append("\"data\":").append(quote(data));
        }
        return text.append('}').toString();
    }

    private static String quote(String value) {
        StringBuilder out = new StringBuilder("\"");
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.append('"').toString();
    }
}
