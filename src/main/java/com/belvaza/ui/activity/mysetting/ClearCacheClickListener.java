/*
 * Confirm action of the clear-cache dialog: empties the forum, like, message, post and
 * card-history stores, resets the saved server state and clears the file cache, then closes the
 * dialog and shows a toast.
 */
package com.belvaza.ui.activity.mysetting;

import android.view.View;

import com.belvaza.db.BbsListDao;
import com.belvaza.db.LikeDao;
import com.belvaza.db.MessageStore;
import com.belvaza.db.PostDao;
import com.belvaza.ecard.history.EcardHistoryDao;
import com.belvaza.ecard.recharge.EcardPreferences;
import com.belvaza.utils.CacheUtils;

/**
 * Dialog确定按钮事件触发
 * 
 * @type ClearCacheClickListener
 */
class ClearCacheClickListener implements View.OnClickListener {
	final SettingAppActivity activity;

	ClearCacheClickListener(final SettingAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 清除校园论坛表
		new BbsListDao().clearAll();

		// 清除赞
		new LikeDao().clearAll();
		
		// 清除消息表
		new MessageStore().clearAll();

		// 清除帖子表
		new PostDao().clearAll();
		
		// Each DAO is created fresh and cleared in turn; if an earlier clearAll throws, the later
		// steps do not run, and the dialog stays open because dismiss comes last.
		new EcardHistoryDao().clearAll();

		EcardPreferences.getInstance().setServerState("");
		
		CacheUtils.clearCache();
		activity.clearCacheDialog.dismiss();
		activity.showToastMessage("");
	}
}
