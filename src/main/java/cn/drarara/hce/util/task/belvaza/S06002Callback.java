package cn.drarara.hce.util.task.belvaza;

import cn.drarara.hce.util.network.res.belvaza.ResS06002;

/**
 * Main-thread result callback of the S06002 (open virtual card) request.
 */
public interface S06002Callback {

	void onCancelled();

	void onPostExecute(ResS06002 result);
}
