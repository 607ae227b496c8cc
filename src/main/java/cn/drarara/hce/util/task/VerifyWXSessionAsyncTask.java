package cn.drarara.hce.util.task;

import android.os.AsyncTask;

import cn.drarara.hce.util.network.res.ResData;

/**
 * The check of a WeChat session. The HCE service only cancels one that runs; nothing in the app
 * starts it.
 */
public abstract class VerifyWXSessionAsyncTask extends AsyncTask<Integer, Integer, ResData> {
}
