package cn.drarara.hce.util.task.belvaza;

import cn.drarara.hce.util.network.res.belvaza.ResS01006;

/**
 * Main-thread result callback of the S01006 (check the pay password) request.
 */
public interface S01006Callback {

	void onCancelled();

	void onPostExecute(ResS01006 result);
}
