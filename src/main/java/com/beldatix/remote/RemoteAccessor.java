package com.beldatix.remote;

import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.client.result.ResultDownload;
import com.beldatix.mobile.core.AbstractByteCoder;
import com.beldatix.mobile.core.ContextAware;
import com.beldatix.remote.image.ImageModifiedPreference;
import com.beldatix.remote.image.ImageTaskCallback;

import java.util.Map;

/**
 * 访问远程服务器的访问器
 */
public interface RemoteAccessor extends ContextAware {
	/**
	 * 定义返回的数据内容存储在json对象中的key
	 */
	static final String dataKey = "datas";

	void setBaseUrl(String remoteUrl);

	void setCoder(AbstractByteCoder coder);

	void setImageModifiedPreference(ImageModifiedPreference ifCheck);

	/**
	 * 采用异步方式访问远程服务器
	 * @param url 服务器地址
	 * @param jsFunction 请求的js脚本函数名称
	 * @param paramMap 参数集合
	 * @param callback 任务回调
	 */
	void requestAsync(String url, String jsFunction, Map<String, String> paramMap, TaskCallback callback);

	/**
	 * 采用异步方式访问远程服务器
	 * @param url 服务器地址
	 * @param visitCode 预定的http调用唯一请求码
	 * @param callback 任务回调
	 */
	void requestAsyncWithFiles(String url, String visitCode, String[] files, TaskCallback callback);

	/**
	 * 采用异步方式访问远程服务器
	 * @param url 服务器地址
	 * @param params 参数集合
	 * @param jsFunction 请求的js脚本函数名称
	 * @param callback 任务回调
	 */
	void postAsync(String url, Map<String, String> params, String jsFunction, TaskCallback callback);

	/**
	 * 采用异步方式访问远程服务器
	 * @param url 服务器地址
	 * @param params 参数集合
	 * @param files 附件列表
	 * @param callback 任务回调
	 */
	void postAsyncWithFiles(String url, Map<String, String> params, Map<String, String[]> files, TaskCallback callback);

	/**
	 * 采用同步方式访问远程服务器
	 * @param url 服务器地址
	 * @param jsFunction 请求的js脚本函数名称
	 * @param paramMap 参数集合
	 */
	<T> T request(String url, Map<String, String> paramMap, String jsFunction, ResponseData<T> responseData);

	<T> T requestWithFiles(String url, Map<String, String> paramMap, String jsFunction, String[] files, ResponseData<T> responseData) throws Exception;

	RemoteAsyncTask<ResultDownload> downloadAsync(boolean cache, String requestCode, long size, String savePath, String onlyFileName, TaskCallback downloadTaskCallback);

	void loadImage(boolean cache, String url, String visitUrl, boolean ifCheck, ImageTaskCallback imageTaskCallback);

	/**
	 * 重置到默认的配置值
	 */
	void reset();

	/**
	 * 远程服务器访问器是否已经就绪
	 */
	boolean isReady();
}
