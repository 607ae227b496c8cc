package cn.drarara.hce.entrance.guard.task;

import android.os.AsyncTask;

import cn.drarara.hce.util.network.res.ResData;

/**
 * The key authentication of an entrance-guard reader. The HCE service only cancels one that runs;
 * nothing in the app starts it.
 */
public abstract class KeyAuthAsyncTask extends AsyncTask<Integer, Integer, ResData> {
}
