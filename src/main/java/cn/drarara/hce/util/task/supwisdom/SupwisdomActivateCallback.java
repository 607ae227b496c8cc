package cn.drarara.hce.util.task.supwisdom;

import cn.drarara.hce.util.network.res.supwisdom.ResSupwisdomActivate;

/**
 * Main-thread result callback of the Supwisdom activation request.
 */
public interface SupwisdomActivateCallback {

	void onCancelled();

	void onPostExecute(ResSupwisdomActivate result);
}
