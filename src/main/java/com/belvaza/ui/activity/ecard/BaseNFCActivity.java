/*
 * Reads a contactless campus card over ISO-DEP whenever a tag reaches a subclass screen while it
 * is in the foreground, and posts each parsed field to the listeners on the main thread. onResume
 * and onPause switch foreground dispatch on and off. onNewIntent receives the tag and starts a
 * worker thread, and readCard sends the fixed commands, strips status words with data(), and
 * decodes bytes with bcd, text and toInt. A card number read while a CardInfoListener is set also
 * triggers queryCardInfo. A tag that arrives before setNfcReadListener has been called is dropped.
 */
package com.belvaza.ui.activity.ecard;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;

import com.belvaza.ecard.model.DefaultEcardReqData;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.entities.ecard.TradingRecordInfo;
import com.belvaza.ui.common.AppBaseActivity;

import java.io.UnsupportedEncodingException;

/**
 * 贴卡读校园卡（PBOC电子钱包）的界面基类：前台派发NFC标签，读出卡号、有效期、持卡人、余额和交易记录，
 * 交给NfcReadListener；设了CardInfoListener时再按卡号向服务器查卡信息。
 */
public abstract class BaseNFCActivity extends AppBaseActivity {

	/** 读卡结果，在主线程回调 */
	public interface NfcReadListener {
		void onReadFailed();

		void onTradingRecord(TradingRecordInfo info);

		void onName(String name);

		void onOutId(String outId);

		void onBalance(String value);

		void onCardNo(String value);

		void onExpireDate(String value);

		void onCardStatus(String value);
	}

	/** 服务器返回的卡信息JSON */
	public interface CardInfoListener {
		void onCardInfo(String json);
	}

	private static final byte[] SELECT_PSE = hex("00A404000E315041592E5359532E444446303100");
	private static final byte[] READ_CARD_FILE = hex("00B0950000");
	private static final byte[] READ_HOLDER_FILE = hex("00B0960000");
	private static final byte[] GET_BALANCE = hex("805C000204");

	private NfcAdapter nfcAdapter;
	private PendingIntent nfcIntent;
	private NfcReadListener nfcReadListener;
	private CardInfoListener cardInfoListener;

	protected void setNfcReadListener(NfcReadListener listener) {
		this.nfcReadListener = listener;
	}

	protected void setCardInfoListener(CardInfoListener listener) {
		this.cardInfoListener = listener;
	}

	/** 有NFC且已打开 */
	protected boolean isNfcEnabled() {
		return nfcAdapter != null && nfcAdapter.isEnabled();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter and PendingIntent are created on the first resume only. getDefaultAdapter
		// gives null on a device without NFC, which keeps isNfcEnabled false and skips dispatch.
		if (nfcAdapter == null) {
			nfcAdapter = NfcAdapter.getDefaultAdapter(this);
			// FLAG_ACTIVITY_SINGLE_TOP brings the tag back to this same instance through
			// onNewIntent instead of starting a new activity.
			nfcIntent = PendingIntent.getActivity(this, 0,
					new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE);
		}
		if (isNfcEnabled()) {
			// Null filters and tech lists send every discovered tag to this activity while it is
			// resumed.
			nfcAdapter.enableForegroundDispatch(this, nfcIntent, null, null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isNfcEnabled()) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		final Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (tag == null || nfcReadListener == null) {
			return;
		}
		// Card I/O blocks, so each tap gets its own thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				readCard(tag);
			}
		}).start();
	}

	/** 按卡号向服务器查卡信息，结果给listener */
	protected void queryCardInfo(String cardNo, CardInfoListener listener) {
		DefaultEcardReqData reqData = new DefaultEcardReqData(cardNo);
		new SessionNetClient().postAsync(reqData.getRequestMethod(), reqData.toJsonString(),
				new DefaultEcardCallback(this, listener));
	}

	private void readCard(Tag tag) {
		IsoDep isoDep = IsoDep.get(tag);
		try {
			if (isoDep == null) {
				throw new java.io.IOException("not an IsoDep card");
			}
			// Any exception in the sequence, including the missing-IsoDep case, goes to the catch
			// and reports onReadFailed. Fields already posted to the UI thread stay delivered.
			isoDep.connect();
			isoDep.transceive(SELECT_PSE);
			byte[] cardFile = data(isoDep.transceive(READ_CARD_FILE));
			byte[] holderFile = data(isoDep.transceive(READ_HOLDER_FILE));
			byte[] balance = data(isoDep.transceive(GET_BALANCE));
			// 卡基本文件：10-19字节为卡号，24-27字节为有效期（BCD），8字节为启用标志
			final String cardNo = cardFile != null && cardFile.length >= 20 ? bcd(cardFile, 10, 10) : null;
			// Each length check covers the highest index its decoder reads: the expiry uses bytes
			// 24 to 27, so it needs 28 bytes. A shorter or rejected file gives null, and that
			// callback is not fired.
			final String expire = cardFile != null && cardFile.length >= 28 ? bcd(cardFile, 24, 4) : null;
			final String status = cardFile != null && cardFile.length >= 9 ? String.valueOf(cardFile[8] & 0xFF) : null;
			// 持卡人文件：2-21字节姓名（GBK），22-53字节证件号
			final String name = holderFile != null && holderFile.length >= 22 ? text(holderFile, 2, 20) : null;
			final String outId = holderFile != null && holderFile.length >= 54 ? text(holderFile, 22, 32) : null;
			final String money = balance != null && balance.length >= 4 ? String.valueOf(toInt(balance, 0, 4)) : null;
			// All header fields go out in one runnable, so they reach the listener before any
			// trading record.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (cardNo != null) nfcReadListener.onCardNo(cardNo);
					if (expire != null) nfcReadListener.onExpireDate(expire);
					if (status != null) nfcReadListener.onCardStatus(status);
					if (name != null) nfcReadListener.onName(name);
					if (outId != null) nfcReadListener.onOutId(outId);
					if (money != null) nfcReadListener.onBalance(money);
					if (cardNo != null && cardInfoListener != null) queryCardInfo(cardNo, cardInfoListener);
				}
			});
			// 交易明细文件（SFI 0x18），最多10条：金额4字节、类型1字节、终端6字节、日期时间7字节
			for (int i = 1; i <= 10; i++) {
				// Records are read by number i from 1 to 10. The loop stops at the first rejected
				// record or one shorter than 23 bytes.
				byte[] record = data(isoDep.transceive(new byte[]{0x00, (byte) 0xB2, (byte) i, (byte) 0xC4, 0x00}));
				if (record == null || record.length < 23) {
					break;
				}
				final TradingRecordInfo info = new TradingRecordInfo();
				info.setTradingMoney(toInt(record, 5, 4));
				info.setTradingType(record[9]);
				info.setTradingDateTime(bcd(record, 16, 7));
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						nfcReadListener.onTradingRecord(info);
					}
				});
			}
		} catch (Exception e) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					nfcReadListener.onReadFailed();
				}
			});
		} finally {
			try {
				if (isoDep != null) isoDep.close();
			} catch (Exception ignored) {
			}
		}
	}

	/** 去掉状态字，状态不是9000时为null */
	private static byte[] data(byte[] resp) {
		// Only responses ending in 0x90 0x00 are accepted, and the bytes before them are returned.
		// A bare two-byte status gives an empty array.
		if (resp == null || resp.length < 2 || resp[resp.length - 2] != (byte) 0x90 || resp[resp.length - 1] != 0) {
			return null;
		}
		byte[] out = new byte[resp.length - 2];
		System.arraycopy(resp, 0, out, 0, out.length);
		return out;
	}

	private static String bcd(byte[] b, int from, int len) {
		StringBuilder sb = new StringBuilder();
		for (int i = from; i < from + len; i++) {
			// Each byte becomes two uppercase hex digits, so bytes 0x20 0x25 give "2025".
			sb.append(String.format("%02X", b[i] & 0xFF));
		}
		return sb.toString();
	}

	private static String text(byte[] b, int from, int len) throws UnsupportedEncodingException {
		// The scan stops at the first 0x00 or 0xFF byte inside the window, so six bytes of text
		// followed by zeros decode only those six. A charset error is thrown on to readCard.
		int end = from;
		while (end < from + len && b[end] != 0 && b[end] != (byte) 0xFF) end++;
		return new String(b, from, end - from, "GBK").trim();
	}

	private static int toInt(byte[] b, int from, int len) {
		int v = 0;
		for (int i = from; i < from + len; i++) {
			// Bytes are packed big-endian: 00 00 03 E8 gives 1000. With four bytes, a set top bit
			// makes the result negative.
			v = (v << 8) | (b[i] & 0xFF);
		}
		return v;
	}

	private static byte[] hex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			// Every two characters form one byte, so "00B0" gives {0x00, 0xB0}. An odd trailing
			// character is ignored.
			b[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}
}
