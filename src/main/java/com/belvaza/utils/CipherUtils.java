/*
 * Encrypts outgoing data with the server public key read from assets, and decrypts replies with
 * the client private key. StringCodec text is used on both sides. The key file is read again on
 * each encrypt call.
 */
package com.belvaza.utils;

import android.content.Context;

import com.belvaza.support.SystemApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 交换公钥时的 RSA 加解密：请求用应用自带的服务器公钥（assets 中的 public_key.pem）加密，
 * 服务器用客户端公钥加密的响应由客户端私钥解密。密文以 StringCodec 文本传输。
 */
public class CipherUtils {

	private final String clientPrivateKey;

	/**
	 * 客户端公钥已在请求数据中发给服务器，这里只留私钥解密响应
	 */
	public CipherUtils(String clientPublicKey, String clientPrivateKey) {
		this.clientPrivateKey = clientPrivateKey;
	}

	/**
	 * 用服务器公钥加密请求，返回密文的文本字节
	 */
	public byte[] encrypt(byte[] data) throws Exception {
		byte[] encrypted = KeyExchangeUtils.encryptByPublicKeyString(data, loadServerPublicKey(SystemApplication.getContextInstance()));
		// getBytes without a charset uses the platform default, which is UTF-8 on Android.
		return StringCodec.encode(encrypted).getBytes();
	}

	/**
	 * 用客户端私钥解密服务器响应（密文的文本字节）
	 */
	public byte[] decrypt(byte[] data) throws Exception {
		// The input bytes are turned back into a string, decoded from StringCodec text, and then
		// decrypted with the private key.
		return KeyExchangeUtils.decryptByPrivateKeyString(StringCodec.decode(new String(data)), clientPrivateKey);
	}

	/**
	 * 读取 assets 中 PEM 格式的服务器公钥，去掉首尾行和换行
	 */
	private static String loadServerPublicKey(Context context) throws IOException {
		InputStream in = context.getAssets().open(KeyExchangeUtils.PUBLIC_KEY_FILE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			// Closed in finally so the asset stream is released even when reading fails.
			in.close();
		}
		StringBuilder key = new StringBuilder();
		for (String line : new String(out.toByteArray(), KeyExchangeUtils.CHARSET_UTF8).split("\n")) {
			line = line.trim();
			// Drops blank lines and the PEM header and footer lines, which start with dashes, and
			// joins the remaining body into one string.
			if (line.length() > 0 && !line.startsWith("-----")) {
				key.append(line);
			}
		}
		return key.toString();
	}

}
