// Stand-in for the legacy WeChat SDK API (com.tencent.mm.sdk, not served).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	/** 把微信带回的结果交给handler；Intent里没有结果时返回false */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
