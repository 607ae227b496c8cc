/*
 * Runtime exception for failed remote calls, carrying whether the failure was a connection
 * failure.
 */
package com.beldatix.remote;

/**
 * 远程服务访问异常
 */
public class RemoteAccessorException extends RuntimeException {

	/**
	 * 是否为连接服务端失败（连接异常），这类失败按重试策略重试
	 */
	private final boolean serverFailed;

	/**
	 * 是否开启重试策略
	 */
	private boolean openRetryPolicy = true;

	public RemoteAccessorException(String message) {
		this(message, null, false);
	}

	public RemoteAccessorException(String message, Throwable cause) {
		this(message, cause, false);
	}

	/**
	 * Only this constructor can set serverFailed; the other two pass false.
	 */
	public RemoteAccessorException(String message, Throwable cause, boolean serverFailed) {
		super(message, cause);
		this.serverFailed = serverFailed;
	}

	public boolean isServerFailed() {
		return serverFailed;
	}

	/**
	 * Returns the retry switch, which starts as true.
	 */
	public boolean isOpenRetryPolicy() {
		return openRetryPolicy;
	}
}
