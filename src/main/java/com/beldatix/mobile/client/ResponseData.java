package com.beldatix.mobile.client;

/**
 * 服务器响应数据：由响应的json文本转成业务对象
 */
public interface ResponseData<T> {

	/**
	 * 将响应的json文本转换为结果
	 */
	void toObjectFromJson(String jsonText);

	/**
	 * 业务数据
	 */
	T getResultData();

	/**
	 * 结果消息
	 */
	String getResultMessage();

	/**
	 * 结果状态
	 */
	boolean getResultStatus();

}
