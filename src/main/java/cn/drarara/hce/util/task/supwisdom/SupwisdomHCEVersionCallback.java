package cn.drarara.hce.util.task.supwisdom;

import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomHCEVersion;

/**
 * Main-thread result callback of the Supwisdom virtual card version request.
 */
public interface SupwisdomHCEVersionCallback {

	void onCancelled();

	void onPostExecute(ResSupwisdomHCEVersion result);
}
