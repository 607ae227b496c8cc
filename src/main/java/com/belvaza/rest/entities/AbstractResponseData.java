/*
 * Parses a JSON response envelope into a status, a message and typed data through the subclass's
 * translateToObject. A true outer result_ can be overturned by a false result_ inside the data
 * text, whose message_ then replaces the outer message. A false outer result carrying the
 * force-logout code or the alternate relogin code broadcasts a relogin intent. Empty input, or any
 * error in the outer parse or the broadcast, leaves status false with a fixed failure message.
 */
package com.belvaza.rest.entities;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.beldatix.mobile.core.util.LogUtils;
import com.beldatix.mobile.core.util.StringUtils;
import com.belvaza.support.SystemApplication;

public abstract class AbstractResponseData<T> implements ResponseData<T> {

	private static final String PAGE_START_INDEX = "startIndex";
	protected boolean resultStatus = false; // 结果状态
	protected String resultMessage = null; // 失败消息返回
	private T data = null; // 业务数据

	@Override
	public T getResultData() {
		return data;
	}

	@Override
	public String getResultMessage() {
		return resultMessage;
	}

	@Override
	public boolean getResultStatus() {
		return resultStatus;
	}

	@Override
	public void toObjectFromJson(String jsonText) {
		try {// 异常处理 如果 500 错误信息，需要处理
			if (StringUtils.isEmpty(jsonText)) {
				throw new IllegalArgumentException();
			}

			BaseResult baseResult = JSONObject.parseObject(jsonText, BaseResult.class);
			resultStatus = baseResult.isResult_();
			resultMessage = baseResult.getMessage_();

			if (baseResult.isResult_()) {// 成功状态
				String busin = baseResult.getData();
				if (!TextUtils.isEmpty(busin)) {
					/**
					 * 状态[result_]是true，可是在data里面的又一个结果[result_]可能是false
					 */
					try {
						JSONObject jsonObject = JSONObject.parseObject(busin);
						// Example: outer result_ true with data {"result_":false,"message_":"x"}
						// ends with status false, message x and data still null.
						if(jsonObject.containsKey("result_") && jsonObject.getBoolean("result_") == false){
							resultMessage = jsonObject.getString("message_");
							resultStatus = jsonObject.getBoolean("result_");
						} else {
							data = translateToObject(busin);
						}
					} catch (Exception e) {
						// Data text that is not a JSON object, or a failed check, is still handed
						// to translateToObject; if that also throws, the outer catch records the
						// failure.
						data = translateToObject(busin);
					}
				}
			} else if (baseResult.getCode_() == ResultCodes.CODE_FORCE_LOGOUT || baseResult.getCode_() == ResultCodes.CODE_RELOGIN_ALT) {
				// 发送没有权限强制退出广播
				Intent intent = new Intent("belvaza.security.relogin"); // 可以根据字符串 filter意图
				intent.putExtra("msg", resultMessage);
				// 发送广播
				BeanFactoryHelper.getInstance().getBean(SystemApplication.class).sendBroadcast(intent);
				LogUtils.debug("发送了强制退出广播。。。from:ResponseData。。。。。。。。。。。。");
			}
		} catch (Exception e) {
			e.printStackTrace();
			resultMessage = "转换json失败";
			resultStatus = false;
		}
	}

	/**
	 * 需要将业务数据转化为对象响应的业务对象实体
	 */
	protected abstract T translateToObject(String busin);

}
