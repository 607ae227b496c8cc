/*
 * Parses a JSON response envelope into a status, a message and typed business data, which
 * subclasses convert through translateToObject. On success with non-empty data text, that text is
 * translated. On failure with the force-logout code, a relogin broadcast carrying the message is
 * sent through the application bean. Empty input, or any error while parsing, translating or
 * broadcasting, leaves status false with a fixed failure message.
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

public abstract class AbstractCodeResponseData<T> implements ResponseData<T> {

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
				// Thrown only to reach the catch below, which sets the failure status and message.
				throw new IllegalArgumentException();
			}

			BaseResult baseResult = JSONObject.parseObject(jsonText, BaseResult.class);
			resultStatus = baseResult.isResult_();
			resultMessage = baseResult.getMessage_();

			if (baseResult.isResult_()) {// 成功状态
				String busin = baseResult.getData();
				if (!TextUtils.isEmpty(busin)) {
					// Data stays null when the status is true but the data text is empty.
					data = translateToObject(busin);
				}
			} else if (baseResult.getCode_() == ResultCodes.CODE_FORCE_LOGOUT) {
				// 发送没有权限强制退出广播
				Intent intent = new Intent("belvaza.security.relogin"); // 可以根据字符串
																		// filter意图
				intent.putExtra("msg", resultMessage);
				// 发送广播
				BeanFactoryHelper.getInstance().getBean(SystemApplication.class).sendBroadcast(intent);
				LogUtils.debug("发送了强制退出广播。。。from:ResponseData。。。。。。。。。。。。");
			}
		} catch (Exception e) {
			resultMessage = "转换json失败";
			resultStatus = false;
		}
	}

	/**
	 * 需要将业务数据转化为对象响应的业务对象实体
	 */
	protected abstract T translateToObject(String busin);

}
