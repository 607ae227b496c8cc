package cn.drarara.hce.util.task.belvaza;

import cn.drarara.hce.util.network.res.belvaza.ResS06001;

/**
 * Main-thread result callback of the S06001 (virtual card status) request.
 */
public interface S06001Callback {

	void onCancelled();

	void onPostExecute(ResS06001 result);
}
