/*
 * Parses a response envelope into a status, a message and typed data. It then inspects the data
 * text for a nested code_ and body, whose own _result can override the outer status and message.
 * There is no catch here: empty input throws IllegalArgumentException to the caller, and parse
 * errors propagate as well. Subclasses convert text through translateToObject, and the branch
 * taken decides whether they receive the whole data text or only its body.
 */
package com.belvaza.rest.entities;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.util.StringUtils;

public abstract class AbstractEcardResponseData<T> implements ResponseData<T> {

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

		if (StringUtils.isEmpty(jsonText)) {
			throw new IllegalArgumentException();
		}
		BaseResult baseResult = JSONObject.parseObject(jsonText, BaseResult.class);
		resultStatus = baseResult.isResult_();
		resultMessage = baseResult.getMessage_();
		if (baseResult.isResult_()) {
			String busin = baseResult.getData();
			if (!TextUtils.isEmpty(busin)) {
				JSONObject jsonObject = JSONObject.parseObject(busin);
				// Code 100604: a body _result of false replaces the status and message; otherwise
				// the whole data text, not just the body, is translated.
				if (jsonObject.containsKey("code_") && jsonObject.getIntValue("code_") == 100604) {
					JSONObject jsonObject1 = JSONObject.parseObject(jsonObject.getString("body"));
					if (jsonObject1.containsKey("_result") && jsonObject1.getBoolean("_result") == false) {
						resultMessage = jsonObject1.getString("_message");
						resultStatus = jsonObject1.getBoolean("_result");
					} else {
						System.out.print("一卡通处理成功结果：" + jsonObject1 + "\n");
						data = translateToObject(busin);
					}
				} else {
					// Any other nonzero code: a non-empty toUrl means the data text is translated;
					// without one, the inner message_ and result_ replace the outer values.
					if (jsonObject.containsKey("code_") && jsonObject.getIntValue("code_") != 0) {
						if (jsonObject.containsKey("toUrl") && !TextUtils.isEmpty(jsonObject.getString("toUrl"))) {
							data = translateToObject(busin);
						} else {
							resultMessage = jsonObject.getString("message_");
							resultStatus = jsonObject.getBoolean("result_");
						}
					} else {
						// Here code_ is absent or zero; a non-empty toUrl still wins, and
						// otherwise the body decides.
						if (jsonObject.containsKey("toUrl") && !TextUtils.isEmpty(jsonObject.getString("toUrl"))) {
							data = translateToObject(busin);
						} else {
							JSONObject jsonObject1 = JSONObject.parseObject(jsonObject.getString("body"));
							if (jsonObject1 == null) {
								// No body: the keys stand in the data text itself.
								data = translateToObject(busin);
							} else if (jsonObject1.containsKey("_result") && jsonObject1.getBoolean("_result") == false) {
								resultMessage = jsonObject1.getString("_message");
								resultStatus = jsonObject1.getBoolean("_result");
							} else {
								System.out.print("一卡通处理成功结果：" + jsonObject1 + "\n");
								// Only the body text is translated here, unlike in the 100604
								// branch.
								data = translateToObject(jsonObject.getString("body"));
							}
						}
					}
				}
			}
		}

	}

	/**
	 * 需要将业务数据转化为对象响应的业务对象实体
	 */
	protected abstract T translateToObject(String busin);

}
