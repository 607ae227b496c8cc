// Stand-in for the NFC campus-card reader SDK wrapper (NFC subsidy pick-up): no device; a card put on it with putCard is reported to its listeners.
package com.belvaza.third.nfc.card.reader;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * NFC读卡领款。读卡硬件不在本构建中：只有 putCard 放上的卡，其领款结果交给监听者。
 */
public class NfcCardReader {

	public interface LkListener {
		void onLkResult(String action, String lkResultJson);
	}

	/** The readers whose listener is set, to which a card put on their screen's reader is reported. */
	private static final List<NfcCardReader> READERS = new CopyOnWriteArrayList<NfcCardReader>();

	private Context context;
	private LkListener listener;

	public NfcCardReader(Context context) {
		this.context = context;
	}

	public void setListener(LkListener listener) {
		this.listener = listener;
		READERS.add(this);
	}

	public void release() {
		READERS.remove(this);
		listener = null;
		context = null;
	}

	/**
	 * 把一张卡放到界面 context 的读卡器上(测试或启动命令调用)：读出卡号 outid，逐笔领取卡上待领的款项，
	 * statuses 为持卡人对每笔的选择(确认0，拒绝-1)；领款结果JSON交给该读卡器的监听者。
	 */
	public static void putCard(Context context, String outid, int... statuses) {
		StringBuilder json = new StringBuilder("{\"outid\":\"").append(outid).append("\",\"lkMoneys\":[");
		for (int i = 0; i < statuses.length; i++) {
			json.append(i == 0 ? "" : ",").append("{\"status\":").append(statuses[i]).append('}');
		}
		json.append("]}");
		for (NfcCardReader reader : READERS) {
			if (reader.context == context) {
				reader.listener.onLkResult("cn.drarara.nfc.ecard.fzinfolk.ACTION_BROADCAST_LK_SUCCESS", json.toString());
			}
		}
	}
}
