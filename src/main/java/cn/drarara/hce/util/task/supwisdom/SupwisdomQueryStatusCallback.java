package cn.drarara.hce.util.task.supwisdom;

import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomQueryStatus;

/**
 * Main-thread result callback of the Supwisdom card status request.
 */
public interface SupwisdomQueryStatusCallback {

	void onCancelled();

	void onPostExecute(ResSupwisdomQueryStatus result);
}
