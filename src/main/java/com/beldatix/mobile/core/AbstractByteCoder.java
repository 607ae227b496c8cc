package com.beldatix.mobile.core;

/**
 * 字节编解码器基类：请求数据发送前经 encode 加密包装，响应数据收到后经 decode 解密
 */
public abstract class AbstractByteCoder {

	/**
	 * 编码（加密）要发送的数据
	 */
	public abstract byte[] encode(byte[] data);

	/**
	 * 解码（解密）收到的数据
	 */
	public abstract byte[] decode(byte[] data);
}
