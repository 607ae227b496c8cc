/*
 * Entry activity for scheme links. onCreate reads page, data and a fallback URL from the query and
 * blocks circle pages for users without circle access. It enforces a minimum app version, then
 * loads a handler named after the page by reflection. Accepted data goes to the scheme manager
 * when a user is logged in, or to the splash screen otherwise. Any exception opens the fallback
 * web page or the splash screen.
 */
package com.belvaza.scheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.schema.sdk.SchemeParameter;
import com.belvaza.basebusiness.activity.SplashActivity;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.ui.widget.ToastHelper;
import com.belvaza.utils.LogUtil2;
import com.belvaza.webview.activity.WXWebViewActivity;

import java.util.HashMap;

/**
 * 解析 scheme 链接并交给对应的数据转换器处理
 */
public class SchemeTransferActivity extends Activity {

	private String fallbackUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// With no intent or no data URI there is nothing to route, so the activity closes at once.
		if (i == null) {
			finish();
			return;
		}
		Uri uri = i.getData();
		if (uri == null) {
			finish();
			return;
		}

		String page = uri.getQueryParameter("page");
		String dataValue = uri.getQueryParameter("data");
		fallbackUrl = uri.getQueryParameter("ncpDefaultUrl");// 兼容码

		LoginUserResult user = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
		if (user != null) {
			// Only a logged-in user without circle access is stopped here; with no user this check
			// is skipped.
			if (!user.isStuCircleShow() && SchemeHelper.isCirclePage(page)) {
				finish();
				return;
			}
		}

		String fragment = uri.getFragment();
		if (!TextUtils.isEmpty(fragment)) {
			// The URI fragment is appended back onto the data: data "x" with fragment "y" gives
			// "x#y", and with no data the result is "#y".
			dataValue = (dataValue == null ? "" : dataValue) + "#" + fragment;
		}

		// 版本控制
		String svalue = uri.getQueryParameter("supportVesion");
		if (!TextUtils.isEmpty(svalue)) {
			// isDigitsOnly rejects signs and letters, so "-1" or "12a" shows a toast and closes. A
			// digit string too large for int makes parseInt throw NumberFormatException outside
			// the try.
			if (!TextUtils.isDigitsOnly(svalue)) {
				ToastHelper.show(this, "无效的版本号：" + svalue);
				finish();
				return;
			}
			int version = Integer.parseInt(svalue);
			int curV = AppUtils.getVersionCode(this);
			// Example: supportVesion=300 with an installed version code of 280 stops here.
			if (curV < version) {// 版本太低,弹出提示
				ToastHelper.show(this, "亲，你的我i涉外版本有点老了~~，检查更新吧");
				finish();
				return;
			}
		}

		HashMap<String, Object> data = new HashMap<String, Object>();
		// Every query parameter, including page and data, goes into the map. For a repeated name,
		// getQueryParameter keeps only the first value.
		for (String name : uri.getQueryParameterNames()) {
			data.put(name, uri.getQueryParameter(name));
		}
		try {
			// Page "chatRoom" loads com.belvaza.scheme.support.ChatRoomDataTransfer. A null or
			// empty page makes capitalize throw, and an unknown class name throws too; both end in
			// the catch block.
			InterfaceSchemeDataTransfer transfer = (InterfaceSchemeDataTransfer) Class.forName("com.belvaza.scheme.support." + capitalize(page) + "DataTransfer").newInstance();
			// The context is set before handle runs, so the handler can use this activity.
			transfer.setContext(this);
			if (transfer.handle(data, dataValue)) {
				SchemeParameter p = new SchemeParameter();
				p.setParameters(data);
				LoginUserResult user2 = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
				if (user2 != null) {// 已登陆
					SchemeHelper.getManager().dispatch(p);
				} else {
					Intent intent = new Intent(this, SplashActivity.class);
					intent.putExtra("arg_from", "scheme");
					intent.putExtra("arg_scheme_data", p);
					startActivity(intent);
				}
			} else {
				LogUtil2.warn("--------------暂不支持错误类型-------->");
			}
			// Returning here skips finish and leaves this activity open for the handler.
			if (!transfer.shouldFinish()) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			LoginUserResult user2 = BeanFactoryHelper.getFactory().getBean(LoginUserResult.class);
			if (user2 != null) {
				this.openWebView();
			} else {
				Intent intent = new Intent(this, SplashActivity.class);
				startActivity(intent);
			}
		}
		finish();
	}

	private String capitalize(String text) {
		// Only the first character is upper-cased: "bbslist" becomes "Bbslist".
		return text.substring(0, 1).toUpperCase() + text.substring(1, text.length());
	}

	private void openWebView() {
		// Opens fallbackUrl, which is null when the link had no ncpDefaultUrl parameter.
		WXWebViewActivity.start(this, "", fallbackUrl);
	}

	@Override
	public void finish() {
		super.finish();
	}
}
