/*
 * Base for push-service adapters: subclasses bind an alias and tags and clear notifications, while
 * the shared dispatchMessage routes a tapped notification. dispatchMessage reads the "type" field
 * of the extras JSON and takes the first parser in PushUtils.messages and the first handler in
 * PushUtils.handlers that accept that type. It then fills the parser from the same JSON and passes
 * it to the handler. The Context given at construction is used for the widget service, toasts and
 * the handler call.
 */
package com.belvaza.push;

import android.content.Context;
import android.content.Intent;

import com.belvaza.common.lib.log.Logger2;
import com.belvaza.net.SessionNetClient;
import com.belvaza.rest.web.api.JsDefaultResponseData;
import com.belvaza.ui.appwidget.WidgetService;
import com.belvaza.ui.widget.ToastHelper;

import java.util.Calendar;
import java.util.Set;

import org.json.JSONObject;

public abstract class AbstractPush {

	public Context context ;

	public AbstractPush(Context context) {
		this.context = context;
	}

	/**
	 * 设置别名和标签。
	 * @param alias 用户账号唯一ID
	 * @param tags 标签集合
	 */
	public  abstract void setAliasAndTags(String alias, Set<String> tags) ;

	/***
	 * 删除别名和标签。
	 */
	public  abstract void deleteAliasAndTags();

	/**
	 * 清除指定的通知
	 *
	 * @param id
	 *            通知Id
	 */
	public abstract void clearNotification(int id);

	/**
	 * 清除全部通知消息
	 */
	public abstract void clearAllNotifications();

	/**
	 * 处理推送消息的入口。
	 */
	public boolean dispatchMessage(String title, String msg, String extra) {
		boolean ret = false;
		try {
			// 取消息体做为json解析
			JSONObject json = new JSONObject(extra);
			// getString throws when "type" is missing or extra is not JSON; the catch below turns
			// that into a toast and a false result.
			String flag = json.getString("type");
			//特殊处理部分。
			if(PushUtils.MSG_TYPE_5.equals(flag)){
				//刷新桌面小部件
				Intent intent = new Intent(getContext(), WidgetService.class);
				// Type "5" starts the widget service before any lookup, so it still runs even when
				// no handler is found afterwards.
				intent.setAction("com.belvaza.ui.appwidget.WidgetService");
				getContext().startService(intent);
			}
			long startTime = Calendar.getInstance().getTimeInMillis() ;
			
			AbstractMessage msgObj = null;
			// Array order decides which parser wins; msgObj stays null when none matches, and the
			// handler is still called with null.
			for (AbstractMessage msg2 : PushUtils.messages) {
				if(msg2.matches(flag)){
					msgObj = msg2;
					break;
				}
			}

			IMsgHandler h = null;
			for (int i = 0; i < PushUtils.handlers.length; i++) {
				IMsgHandler handler = PushUtils.handlers[i];
				if(handler.canHandle(flag)){
					h = handler;
					break;
				}
			}
			
			if(h == null){
				showToast("没有找到指定消息类型的处理类");
				// The throw lands in the catch below, which shows a second toast with this same
				// text.
				throw new IllegalArgumentException("没有找到指定消息类型的处理类。");
			}
			
			if(msgObj != null){
				msgObj.parse(extra);
			}

			h.handle(context,msgObj);
			long endTime = Calendar.getInstance().getTimeInMillis() ;
			Logger2.log("PushTest", "time:" +String.valueOf(endTime-startTime)) ;
			ret = true;

		} catch (Exception e) {
			e.printStackTrace();
			showToast(e.getMessage());
		}

		// True only when a handler was found and returned without throwing.
		return ret;
	}
	public Context getContext() {
		return this.context;
	}
	public String sendRequest(String url, String postParames) {

		String retData = "";
		SessionNetClient client =new SessionNetClient();
		System.out.println("发送。。。。");
		JsDefaultResponseData responseData = new JsDefaultResponseData();
		try {
			// Any failure is only printed, and the caller receives the empty string set above.
			retData = client.post(url,postParames,responseData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return retData;
	}
	private void showToast(String msg){
		ToastHelper.show(this.context, msg);
	}
	
}
