/*
 * Keeps small pieces of app state in one DefaultVariable file, each under a fixed key with its own
 * setter and getter. init only stores the context, and the first getInstance builds the single
 * instance from it, so a context passed to init after that call is never used. Missing values come
 * back as fixed defaults: -1 for the balance and both times, an empty string for texts, an empty
 * array for clicked app ids, false for reward and true for the tip flag.
 */
package com.belvaza.support;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.beldatix.mobile.core.Variable;
import com.beldatix.mobile.core.support.DefaultVariable;

/**
 * 保存一卡通余额、消息汇总、已点击应用等本地状态，存放在 "ecard_balance_store" 文件中。
 * init must run before getInstance; the application registers the instance as a bean.
 */
public class EcardBalanceStore {

	private static final String FILE_NAME = "ecard_balance_store";
	/**
	 * Each constant is the key of one stored value, so renaming one leaves what was saved under
	 * the old key unread.
	 */
	private static final String KEY_BALANCE = "balance", KEY_BALANCE_TIME = "balance_time",
			KEY_FOUR_SQUARE = "four_square_data", KEY_SUMMARY_JSON = "summary_json", KEY_SUMMARY_TIME = "summary_time",
			KEY_TALENT_TAB_NAME = "talent_tab_name", KEY_CLICKED_APP_IDS = "clicked_app_ids",
			KEY_REWARD_ENABLED = "reward_enabled", KEY_SHOW_TIP = "show_tip", KEY_SHOW_GUIDE = "show_guide";

	/**
	 * Set by init and read only when getInstance first builds the instance.
	 */
	private static Context appContext;
	private static EcardBalanceStore instance;

	private Variable store;

	private EcardBalanceStore(Context context) {
		store = new DefaultVariable(context, FILE_NAME);
	}

	public static void init(Context context) {
		appContext = context;
	}

	/**
	 * synchronized so two threads calling at once still build only one instance.
	 */
	public static synchronized EcardBalanceStore getInstance() {
		if (instance == null) {
			instance = new EcardBalanceStore(appContext);
		}
		return instance;
	}

	/**
	 * 余额，单位为分
	 */
	public void setBalance(int balance) {
		// Stored as text so both overloads and getMoney share one key; for example 1250 is stored
		// as "1250" and getMoney reads it back as 1250.
		store.putString(KEY_BALANCE, String.valueOf(balance));
	}

	/**
	 * An empty text clears the balance, so getMoney returns -1 again.
	 */
	public void setBalance(String balance) {
		store.putString(KEY_BALANCE, balance);
	}

	/**
	 * @return the balance in cents, -1 when none is stored
	 */
	public int getMoney() {
		String balance = store.getString(KEY_BALANCE, "");
		// Stored text that is not a whole number makes Integer.parseInt throw
		// NumberFormatException.
		return TextUtils.isEmpty(balance) ? -1 : Integer.parseInt(balance);
	}

	public void setUpdateTime(long time) {
		store.putLong(KEY_BALANCE_TIME, time);
	}

	/**
	 * @return when the balance was stored, -1 when never
	 */
	public long getMoneyTime() {
		return store.getLong(KEY_BALANCE_TIME, -1L);
	}

	public void setFourSquareData(String json) {
		store.putString(KEY_FOUR_SQUARE, json);
	}

	/**
	 * 未读消息汇总（XXSY001Result 的 json），没有时为空串
	 */
	public String getSummaryJson() {
		return store.getString(KEY_SUMMARY_JSON, "");
	}

	public void setSummaryJson(String json) {
		store.putString(KEY_SUMMARY_JSON, json);
	}

	/**
	 * 上次从服务器同步未读汇总的时间，从未同步时为 -1
	 */
	public long getSummaryTime() {
		return store.getLong(KEY_SUMMARY_TIME, -1L);
	}

	public void setSummaryTime(long time) {
		store.putLong(KEY_SUMMARY_TIME, time);
	}

	public void setTalentTabName(String name) {
		store.putString(KEY_TALENT_TAB_NAME, name);
	}

	public String getTabTip() {
		return store.getString(KEY_TALENT_TAB_NAME, "");
	}

	public JSONArray getClickedAppIds() {
		String json = store.getString(KEY_CLICKED_APP_IDS, "");
		// A missing or empty value gives a new empty array, so callers can add ids to it and pass
		// it to saveClickedAppIds.
		return TextUtils.isEmpty(json) ? new JSONArray() : JSON.parseArray(json);
	}

	public void saveClickedAppIds(JSONArray ids) {
		store.putString(KEY_CLICKED_APP_IDS, ids.toJSONString());
	}

	public boolean isRewardEnabled() {
		return store.getBoolean(KEY_REWARD_ENABLED, false);
	}

	/**
	 * 发帖后是否弹出提示，弹出一次后由 setShowTip(false) 关闭
	 */
	public boolean needPopTips() {
		return store.getBoolean(KEY_SHOW_TIP, true);
	}

	public void setShowTip(boolean show) {
		store.putBoolean(KEY_SHOW_TIP, show);
	}

	public void setShowGuide(boolean show) {
		store.putBoolean(KEY_SHOW_GUIDE, show);
	}
}
