/*
 * Builds and holds the scheme router. getManager creates one SchemeManager on first use, with a
 * route table mapping page names to activity class names. isCirclePage reports whether a page
 * belongs to the circle group, which SchemeTransferActivity blocks for users without circle
 * access.
 */
package com.belvaza.scheme;

import com.beldatix.schema.route.RouteRegistry;
import com.beldatix.schema.sdk.SchemeRouteTable;
import com.beldatix.schema.sdk.SchemeManager;
import com.belvaza.support.SystemApplication;

public class SchemeHelper {
	/**
	 * Created on the first getManager call and reused by every later call.
	 */
	private static SchemeManager manager;

	public static SchemeManager getManager() {
		if (manager == null) {
			// The route table is attached before the manager is returned, so a caller on the same
			// thread never gets one without routes.
			SchemeRouteTable table = createRouteTable();
			manager = new SchemeManager(SystemApplication.getInstance());
			manager.setRouteTable(table);
		}
		return manager;
	}

	/**
	 * Matching is exact and case-sensitive against a fixed list, so "BbsList" is not a circle
	 * page. A null page returns false, because equals on a non-null literal with null is false.
	 */
	public static boolean isCirclePage(String page) {
		String[] pages = { "bbslist", "friendPostDetail", "friendCircleHome", "chatRoom",
				"publishFriendCirclePage", "personalHome", "topicDetail", "interestCircleDetail","interestCircleAudit","chatGroupRoom" };
		for (String p : pages) {
			if (p.equals(page)) {
				return true;
			}
		}
		return false;
	}

	private static SchemeRouteTable createRouteTable() {
		// Each key is a page name from a scheme link, mapped to the fully qualified class name of
		// the activity that shows it. Several keys (friendCircleHome, noticeCenter, ActivityView,
		// bindingSchoolCard, homeView) share IndexActivity, so they reach the same screen.
		RouteRegistry registry = new RouteRegistry();
		registry.register("bbsboard", "com.beldatix.eden.ui.activity.board.BBSBoardsActivity");
		registry.register("bbslist", "com.beldatix.eden.ui.activity.secretpost.BBSPostsActivity");
		// Every circle page listed in isCirclePage also needs an entry here so it can be routed.
		// Renaming an activity means updating its string here, because the compiler does not check
		// these names.
		registry.register("friendPostDetail", "com.belvaza.ui.activity.bbs.BbsNoteDetailActivity");
		registry.register("friendCircleHome", "com.belvaza.ui.activity.IndexActivity");
		registry.register("noticeCenter", "com.belvaza.ui.activity.IndexActivity");
		registry.register("chatRoom", "com.belvaza.im.activity.ChatOnlineActivity");
		registry.register("chatGroupRoom", "com.belvaza.imnew.activity.WXChatActivity");
		registry.register("schoolNoticeCenter", "com.belvaza.ui.activity.notice.SchoolNoticeActivity");
		registry.register("publishFriendCirclePage", "com.belvaza.ui.activity.bbs.BbsPostNoteActivity");
		registry.register("webBrowser", "com.belvaza.webview.activity.WXWebViewActivity");
		registry.register("personalHome", "com.belvaza.bbs.activity.HomePageActivity");
		registry.register("settingpage", "com.belvaza.ui.activity.mysetting.SettingAppActivity");
		registry.register("integralShop", "com.belvaza.ui.activity.duiba.IntergralDuibaActivity");
		registry.register("settingView", "com.belvaza.web.api.JsMethodWebViewActivity");
		registry.register("chargeMoney", "com.belvaza.ui.activity.ecard.EcardChargePayJineActivity");
		registry.register("ActivityView", "com.belvaza.ui.activity.IndexActivity");
		registry.register("bindingSchoolCard", "com.belvaza.ui.activity.IndexActivity");
		registry.register("homeView", "com.belvaza.ui.activity.IndexActivity");
		registry.register("topicDetail", "com.belvaza.ui.activity.bbs.TopicDetailActivity");
		registry.register("fzinfolk", "cn.drarara.nfc.ecard.fzinfolk.FZinfoLKActivity");
		registry.register("ecardNoticeCenter", "com.belvaza.ui.activity.notice.EcardNoticeActivityNew");
		registry.register("payway", "com.belvaza.ui.activity.ecard.PaywayTransferActivity");
		registry.register("bindEcard", "com.belvaza.ui.activity.ecard.EcardBindActivity");
		registry.register("bindStudent", "com.belvaza.ui.activity.ecard.StudentBindActivity");
		registry.register("bindMobile", "com.belvaza.ui.activity.Register_InputPhoneNumActivity");
		registry.register("appNoticeCenter", "com.belvaza.ui.activity.notice.AppNoticeActivity");
		registry.register("scanCheckUrl", "com.belvaza.ui.activity.ScanBracodeActivity");
		registry.register("fzinfolkBle", "cn.drarara.nfc.ecard.fzinfolk.ble.FZinfoLKActivityBLE");
		registry.register("fzinfolkBleWq", "");
		registry.register("interestCircleDetail", "com.belvaza.interest.activity.InterestHomeActivity");
		registry.register("interestCircleAudit", "com.belvaza.interest.activity.InterestApplyListActivity");
		registry.register("virtualEcard", "");
		registry.register("supwisdomVirtualEcard", "");
		registry.register("supwisdomScanResult", "");
		// The registry is returned where a SchemeRouteTable is expected, so RouteRegistry must be
		// of that type.
		return registry;
	}
}
