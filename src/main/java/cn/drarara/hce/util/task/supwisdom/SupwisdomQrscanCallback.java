package cn.drarara.hce.util.task.supwisdom;

import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomQrScan;

/**
 * Main-thread result callback of the Supwisdom QR scan check request.
 */
public interface SupwisdomQrscanCallback {

	void onCancelled();

	void onPostExecute(ResSupwisdomQrScan result);
}
