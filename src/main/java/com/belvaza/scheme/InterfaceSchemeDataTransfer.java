package com.belvaza.scheme;

import android.content.Context;

import java.util.HashMap;

/**
 * 一个 scheme 页面（page）的数据转换器：把链接带来的参数转成目标页面要的参数。
 */
public interface InterfaceSchemeDataTransfer {

	void setContext(Context context);

	/**
	 * @param data      链接的全部参数，转换结果也放回这里，之后作为目标页面的参数
	 * @param dataValue 链接中 data 参数的值
	 * @return 是否支持这个链接；支持时再分发到目标页面
	 */
	boolean handle(HashMap<String, Object> data, String dataValue);

	/**
	 * 处理完后是否关闭中转界面
	 */
	boolean shouldFinish();
}
