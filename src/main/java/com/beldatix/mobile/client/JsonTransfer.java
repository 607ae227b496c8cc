package com.beldatix.mobile.client;

/**
 * 可转换为json文本的对象
 */
public interface JsonTransfer {

	/**
	 * 转换为json文本
	 */
	String toJsonString();

}
