/*
 * Abstract base for clients that send app requests to the server URL stored in
 * ApplicationPreference, with a shared registry of live clients so they can all be cancelled
 * together. Each instance registers itself when constructed and unregisters once a synchronous or
 * asynchronous call ends. Asynchronous calls run on ConnectionPool and report back through a
 * Handler on the main looper. Subclasses implement sendRequest and sendUploadRequest;
 * SessionNetClient first calls exchangeKey and then autoLogin, which store session, key and login
 * state in the preference, and then sends through doGet or uploadWithParams.
 */
package com.belvaza.net;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.common.utils.AppUtils;
import com.beldatix.mobile.client.ResponseData;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.common.lib.net.DownloadManager;
import com.belvaza.common.lib.net.DownloadTask;
import com.belvaza.common.lib.net.NetException;
import com.belvaza.common.lib.net.NetFormPart;
import com.belvaza.common.lib.net.NetResponse;
import com.belvaza.rest.entities.login.ChangeKeyReqData;
import com.belvaza.rest.entities.login.ChangeKeyResponseData;
import com.belvaza.rest.entities.login.ChangeKeyResult;
import com.belvaza.rest.entities.login.LoginReqData;
import com.belvaza.rest.entities.login.LoginResponseData;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.service.BehaviorLogger;
import com.belvaza.support.SystemApplication;
import com.belvaza.utils.AesUtils;
import com.belvaza.utils.CipherUtils;
import com.belvaza.utils.KeyExchangeUtils;
import com.belvaza.utils.LogUtil2;
import com.belvaza.utils.SignUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.drarara.pay.DrararaPay;
import net.drarara.pay.DrararaPayUtils;

import org.json.JSONObject;

public abstract class BaseNetClient implements HttpRequester {

	/**
	 * Set on every task that buildRequest creates, whether HTTP or HTTPS, together with certFile.
	 */
	private static final String certDomain = "*.campusapp.example";
	private static final String certFile = "server.cer";

	//改变密钥线程锁
	final private static Object changeKeyLock = new Object();
	//自动登录线程锁
	final private static Object autoLoginLock =new Object();

	/**
	 * Holds clients that have been constructed and not yet unregistered. It is copy-on-write so
	 * ClearQueueThread can iterate it while cancelling, and changes to it are also made under
	 * clientsLock.
	 */
	static List<HttpRequester> activeClients =new CopyOnWriteArrayList<HttpRequester>();
	static final Object clientsLock=new Object();

	/**
	 * 请求对象
	 */
	protected DownloadTask request;
	/**
	 * Set by cancelAll and never reset, so a cancelled client stays unusable: doGet,
	 * uploadWithParams, exchangeKey and autoLogin then throw NetException(-1), and the callback
	 * tasks skip delivery.
	 */
	protected boolean canceled = false;
	/**
	 * Bound to the main looper, so success and error callbacks posted by the worker threads run on
	 * the UI thread.
	 */
	protected Handler mainHandler;
	/**
	 * Read once in the constructor, so a server URL changed later in the preference only affects
	 * clients created after the change.
	 */
	protected String baseUrl;
	protected ApplicationPreference preference;

	/**
	 * Registers at once, so every client must reach unregister through post, postWithFiles or a
	 * worker thread's finally block, or it stays in activeClients until cancelAll2 clears the
	 * list.
	 */
	public BaseNetClient() {
		mainHandler=new Handler(Looper.getMainLooper());
		preference = BeanFactoryHelper.getInstance().getBean(ApplicationPreference.class);
		baseUrl=preference.getServerUrl();
		register();
	}

	/**
	 * Builds a task with a default Content-Type of application/text and then copies the caller's
	 * headers over it, so a caller can replace that default. The task is kept in this.request so
	 * cancelAll can abort the call while it is running.
	 */
	protected NetResponse doGet(String url, String param, Map<String, String> headers) throws NetException {
		if (canceled) {
			throw new NetException(-1, "请求已取消");
		}

		Map<String, String> reqHeader = new HashMap<String, String>();
		reqHeader.put("Content-Type", "application/text");

		if (headers != null) {
			for (String key : headers.keySet()) {
				reqHeader.put(key, headers.get(key));
			}
		}

		this.request = buildRequest(url, reqHeader);

		return request.send(param);
	}

	protected NetResponse upload(String url, List<NetFormPart<String>> parts, List<NetFormPart<File>> files) throws NetException {
		return uploadWithParams(url, parts, files, null);
	}

	protected NetResponse uploadWithParams(String url, List<NetFormPart<String>> parts, List<NetFormPart<File>> files, Map<String, String> headers) throws NetException {
		if (canceled) {
			throw new NetException(-1, "请求已取消");
		}

		// When headers is null, buildRequest leaves the task's headers unset. The task is stored
		// in this.request so that it can be cancelled.
		this.request = buildRequest(url, headers);
		return request.sendMultipart(parts, files);
	}

	private DownloadTask buildRequest(String url, Map<String, String> headers) {
		DownloadTask request = null;
		if (!TextUtils.isEmpty(url) && url.startsWith("https")) {
			request = DownloadManager.createHttpsTask();
		} else {
			request = DownloadManager.createHttpTask();
		}

		request.setUrl(url);
		request.setCertDomain(certDomain);
		request.setCertFile(certFile);
		if (headers != null) {
			request.setHeaders(headers);
		}

		return request;
	}

	/**
	 * Takes a method path and the request JSON and returns the response text that post and
	 * RequestThread parse into a ResponseData.
	 */
	protected abstract String sendRequest(String method, String request) throws Exception;

	protected abstract String sendUploadRequest(String method, String request, List<NetFormPart<String>> parts) throws Exception;

	/**
	 * Runs sendRequest on a ConnectionPool thread through RequestThread, which then posts the
	 * outcome to mainHandler and unregisters this client.
	 */
	@Override
	public void postAsync(final String method, final String request, final ResponseCallback callback) {
		ConnectionPool.execute(new RequestThread(this, method, request, callback));
	}

	/**
	 * Parses the result into the caller's ResponseData and returns its result data. The finally
	 * block removes this client from activeClients after a single call, whether it succeeds or
	 * throws.
	 */
	@Override
	public <T> T post(String method, String request, ResponseData<T> response) throws Exception {

		try {
			String result = sendRequest(method, request);
			response.toObjectFromJson(result);
			return response.getResultData();
		} finally {
			unregister();
		}
	}

	@Override
	public void postAsyncWithFiles(final String method, final String request, final List<NetFormPart<String>> parts, final ResponseCallback callback) {
		ConnectionPool.execute(new UploadThread(this, method, request, parts, callback));
	}

	/**
	 * Same as post, but sends through sendUploadRequest with the given form parts.
	 */
	@Override
	public <T> T postWithFiles(String method, String request, List<NetFormPart<String>> parts, ResponseData<T> response) throws Exception {
		try {
			String result = sendUploadRequest(method, request, parts);
			response.toObjectFromJson(result);
			return response.getResultData();
		} finally {
			unregister();
		}
	}

	/**
	 * Sends through doGet with no extra headers; exchangeKey uses it for the key request.
	 */
	protected NetResponse post(String url, String request) throws NetException {
		return doGet(url, request, null);
	}

	/**
	 * Sets the flag before cancelling, so a send that has not started yet throws instead of going
	 * out. On the main thread the task's cancel is handed to a pool thread through CancelThread;
	 * on any other thread it is called directly.
	 */
	@Override
	public void cancelAll() {
		canceled = true;
		if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
			ConnectionPool.execute(new CancelThread(this));
		} else if(request!=null){
			request.cancel();
		}
	}

	/**
	 * Returns at once without waiting; the cancelling and the clearing of the list happen later on
	 * a new ClearQueueThread, which is only started when some client is registered.
	 */
	public static void cancelAll2() {
		if (!activeClients.isEmpty()) {
			new ClearQueueThread().start();
		}
	}
	
	/**
	 * Holds a process-wide lock and checks isChangeKeyStatus inside it, so threads queued behind a
	 * successful exchange skip the work. It generates a client key pair, encrypts the request with
	 * CipherUtils, posts it to baseUrl plus the request method and decrypts the response body with
	 * the same CipherUtils.
	 */
	public void exchangeKey() throws Exception{
		synchronized (changeKeyLock) {
			try {
				if (canceled) {
					throw new NetException(-1, "请求已取消");
				}
				if (!preference.isChangeKeyStatus()) {
					LogUtil2.log("--开始交换公钥--");
					Map<String, Object> clientKeyMap = KeyExchangeUtils.generateKeyMap();
					String clientPrivateKey = KeyExchangeUtils.getPrivateKeyString(clientKeyMap);
					String clientPublicKey = KeyExchangeUtils.getPublicKeyString(clientKeyMap);
					CipherUtils cipherUtils = new CipherUtils(clientPublicKey, clientPrivateKey);
					ChangeKeyReqData changeKeyReqData = new ChangeKeyReqData();
					changeKeyReqData.setKey(clientPublicKey);
					byte[] reqBytes = cipherUtils.encrypt(changeKeyReqData.toJsonString().getBytes());
					LogUtil2.log("----交换公钥参数：" + changeKeyReqData.toJsonString());
					NetResponse netResponse = post(baseUrl + changeKeyReqData.getRequestMethod(), new String(reqBytes));
					String result = new String(cipherUtils.decrypt(netResponse.getBody()));
					LogUtil2.log("----交换公钥结果：");
					ChangeKeyResponseData changeKeyResponseData = new ChangeKeyResponseData();
					changeKeyResponseData.toObjectFromJson(result);
					if (changeKeyResponseData.getResultStatus()) {
						ChangeKeyResult changeKeyResult = changeKeyResponseData.getResultData();
						preference.setSession(changeKeyResult.getSession());
						preference.setAppKey(changeKeyResult.getKey());
						// A new session invalidates the old login, so the login status is cleared
						// and the BBS token emptied; this makes the next autoLogin perform a token
						// login.
						preference.setChangeKeyStatus(true);
						preference.setLoginStatus(false);
						preference.setBbsToken("");
						LogUtil2.log("--交换公钥成功--");
					} else {
						LogUtil2.log("--交换公钥失败--");
						// Any exception, including a cancel and this failure result, is recorded
						// through BehaviorLogger with the time, network type and device model, and
						// is then rethrown.
						throw new Exception(changeKeyResponseData.getResultMessage());
					}
				}
			} catch (Exception e) {
				//日志
				new BehaviorLogger().saveChangeKeyFailLog(System.currentTimeMillis(),
						AppUtils.getNetworkType(SystemApplication.getContextInstance()), AppUtils.getDeviceModel());
				throw e;
			}
		}
	}

	/**
	 * Uses the same lock-and-flag pattern as exchangeKey, so login runs only while isLoginStatus
	 * is false. It performs a token login with the stored user id, login name and token. The
	 * request is AES-encoded and its signature goes into the campusSign header.
	 */
	public void autoLogin() throws Exception {
		synchronized (autoLoginLock) {
			if (canceled) {
				throw new NetException(-1, "请求已取消");
			}
			if (!preference.isLoginStatus()) {
				LogUtil2.log("--自动登录--");
				LoginReqData reqData = new LoginReqData();
				reqData.setType(LoginReqData.login_type_token);
				reqData.setUserId(String.valueOf(preference.getUserInfo().getId()));
				reqData.setUserName(preference.getLoginName());
				reqData.setToken(preference.getToken());
				LogUtil2.log("----自动登录参数：");
				AesUtils aesUtils = new AesUtils();
				byte[] encryptByte = aesUtils.encode(reqData.toJsonString().getBytes());
				String encryptData = new String(encryptByte);
				String reqSign = SignUtils.sign(encryptData);
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("campusSign", reqSign);
				NetResponse response = doGet(baseUrl + reqData.getRequestMethod(), encryptData, headers);
				String sign = response.getHeaders().get("campusSign");
				String resultString = new String(response.getBody());
				// The response is accepted only if its campusSign header equals the signature of
				// its body. A missing header, an empty body or a differing value sets the login
				// status to false and throws LoginTimeoutException.
				if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(resultString) || !sign.equals(SignUtils.sign(resultString))) {
					preference.setLoginStatus(false);
					LogUtil2.log("--自动登录失败：数据不合法，验签不通过");
					throw new LoginTimeoutException("数据校验失败");
				}
				String result = new String(response.getBody());
				JSONObject resultJSONObject = new JSONObject(result);
				// The "data" field is decoded from Base64 and then AES-decoded, and the plain text
				// is put back in its place before the whole JSON is parsed into LoginResponseData.
				// An empty "data" field is left as it is.
				if (resultJSONObject.has("data")) {
					String dataString = resultJSONObject.getString("data");
					if (!TextUtils.isEmpty(dataString)) {
						byte[] newResultByte = aesUtils.decode(Base64.decode(dataString, Base64.DEFAULT));
						resultJSONObject.put("data", new String(newResultByte));
					}
				}
				String resultData = resultJSONObject.toString();
				LogUtil2.log("----自动登录结果：");
				LoginResponseData loginResponseData = new LoginResponseData();
				loginResponseData.toObjectFromJson(resultData);
				if (loginResponseData.getResultStatus()) {
					LoginUserResult loginUserResult = loginResponseData.getResultData();
					// Only a custom id of 799 is accepted; any other value clears the login status
					// and throws LoginTimeoutException even though the server reported success.
					if (loginUserResult.getCustomId() == 799) {
						preference.setToken(loginUserResult.getToken());
						preference.setUserInfo(loginUserResult);
						preference.setLoginStatus(true);
						preference.setBbsToken("");
						LogUtil2.log("--自动登录成功--");

						// Broadcasts this action so that receivers can react to the updated user
						// info.
						Intent intent = new Intent();
						intent.setAction("com.belvaza.ui.activity.mysetting.userinfo_change");
						SystemApplication.getInstance().sendBroadcast(intent);

						//设置支付域名
						if (!TextUtils.isEmpty(loginUserResult.getAppPayPlatFormUrl())) {
							// Applied only when the login result carries a non-empty payment
							// platform URL.
							DrararaPay.setPaymentDomain(loginUserResult.getAppPayPlatFormUrl());
							LogUtil2.print("设置支付平台地址：" + loginUserResult.getAppPayPlatFormUrl());
						}

						// The payment SDK is initialised with the current session; a false result
						// is simply not logged.
						if (DrararaPayUtils.init(SystemApplication.getInstance(), preference.getSession())) {
							LogUtil2.print("初始化支付sdk用户成功");
						}
					} else {
						preference.setLoginStatus(false);
						LogUtil2.log("--自动登录失败：你不是该校人员，不允许登录");
						throw new LoginTimeoutException("你不是该校人员，不允许登录");
					}
				} else {
					preference.setLoginStatus(false);
					LogUtil2.log("--自动登录失败：" + loginResponseData.getResultMessage());
					throw new LoginTimeoutException(loginResponseData.getResultMessage());
				}
			}
		}
	}

	/**
	 * Both register and unregister change the list under clientsLock. Removing a client that is
	 * absent does nothing, so unregister may run more than once for the same client.
	 */
	protected void register(){
		synchronized (clientsLock) {
			activeClients.add(this);
			LogUtil2.log("--网络连接数："+activeClients.size());
		}
	}

	public void unregister(){
		synchronized (clientsLock) {
			activeClients.remove(this);
			LogUtil2.log("--移除网络连接:"+activeClients.size());
		}
	}

}
