/*
 * Runs one HTTP or HTTPS exchange per call. send and sendMultipart POST on the calling thread and
 * return a NetResponse, while download GETs on a new thread and reports through DownloadListener.
 * Every request goes through open, which refuses to start once canceled, pins the certificate for
 * https tasks, sets timeouts and headers, and records the connection so cancel can disconnect it.
 * Only status 200 is accepted; other statuses and I/O failures become NetException, and failure
 * replaces the message after a cancel. The url, certificate and header setters must run before a
 * request starts.
 */
package com.belvaza.common.lib.net;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

/**
 * 一次网络请求：send 以 POST 发送文本，sendMultipart 以 POST 发送表单和文件，download 以 GET 下载文件。
 * https 任务只信任 assets 中证书文件里的证书，并且只接受证书域名下的主机。
 */
public class DownloadTask implements Downloader {

	/**
	 * Timeouts in milliseconds: 30 s to connect and 60 s between reads.
	 */
	private static final int CONNECT_TIMEOUT = 30 * 1000;
	private static final int READ_TIMEOUT = 60 * 1000;
	private static final String LINE_END = "\r\n";

	private final boolean https;
	private String url;
	private String certDomain;
	private String certFile;
	private Map<String, String> headers = new HashMap<String, String>();
	/**
	 * Both fields are volatile because cancel runs on a different thread from the request;
	 * canceled never resets, so a task cannot be used again after cancel.
	 */
	private volatile boolean canceled = false;
	private volatile HttpURLConnection connection;

	DownloadTask(boolean https) {
		this.https = https;
	}

	@Override
	public void setUrl(String url) {
		this.url = url;
	}

	public void setCertDomain(String certDomain) {
		this.certDomain = certDomain;
	}

	public void setCertFile(String certFile) {
		this.certFile = certFile;
	}

	public void setHeaders(Map<String, String> headers) {
		// The map passed in is stored without copying; null is allowed and means no extra headers.
		this.headers = headers;
	}

	/**
	 * POST 文本请求体
	 */
	public NetResponse send(String body) throws NetException {
		HttpURLConnection conn = open("POST");
		try {
			conn.setDoOutput(true);
			// A null body is sent as zero bytes; the fixed length must be set before
			// getOutputStream opens the stream.
			byte[] data = body == null ? new byte[0] : body.getBytes("UTF-8");
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			return readResponse(conn);
		} catch (IOException e) {
			throw failure(e);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * POST multipart/form-data：先是文本项，再是文件项
	 */
	public NetResponse sendMultipart(List<NetFormPart<String>> parts, List<NetFormPart<File>> files) throws NetException {
		// Random boundary built from a UUID with its hyphens removed, so it is unlikely to appear
		// inside the payload.
		String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
		HttpURLConnection conn = open("POST");
		try {
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			// The whole body, files included, is built in memory first so that its exact length is
			// known for fixed-length streaming.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (parts != null) {
				for (NetFormPart<String> part : parts) {
					out.write(("--" + boundary + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Disposition: form-data; name=\"" + part.getName() + "\"" + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Type: text/plain; charset=UTF-8" + LINE_END + LINE_END).getBytes("UTF-8"));
					// A null text value is written as an empty field.
					out.write((part.getValue() == null ? "" : part.getValue()).getBytes("UTF-8"));
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			if (files != null) {
				for (NetFormPart<File> part : files) {
					File file = part.getValue();
					out.write(("--" + boundary + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Disposition: form-data; name=\"" + part.getName() + "\"; filename=\"" + file.getName() + "\"" + LINE_END).getBytes("UTF-8"));
					out.write(("Content-Type: application/octet-stream" + LINE_END + LINE_END).getBytes("UTF-8"));
					InputStream in = new FileInputStream(file);
					try {
						copy(in, out);
					} finally {
						in.close();
					}
					out.write(LINE_END.getBytes("UTF-8"));
				}
			}
			out.write(("--" + boundary + "--" + LINE_END).getBytes("UTF-8"));
			conn.setFixedLengthStreamingMode(out.size());
			OutputStream connOut = conn.getOutputStream();
			out.writeTo(connOut);
			connOut.close();
			return readResponse(conn);
		} catch (IOException e) {
			throw failure(e);
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 在新线程中 GET 下载到 file；取消后不再通知
	 */
	@Override
	public void download(final File file, final DownloadListener listener) {
		// Each call starts its own thread, so listener callbacks arrive on that thread and not on
		// the caller's.
		new Thread("DownloadTask") {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open("GET");
					int status = conn.getResponseCode();
					if (status != HttpURLConnection.HTTP_OK) {
						throw new NetException(status, "下载失败：" + status);
					}
					// Content length is -1 when the server sends no Content-Length, and then no
					// progress is reported.
					long total = conn.getContentLength();
					File folder = file.getParentFile();
					if (folder != null && !folder.exists()) {
						folder.mkdirs();
					}
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						long done = 0;
						int lastPercent = -1;
						int read;
						while ((read = in.read(buffer)) != -1) {
							// A cancel seen between reads ends the thread with no callback; the
							// finally blocks still close both streams and disconnect.
							if (canceled) {
								return;
							}
							out.write(buffer, 0, read);
							done += read;
							if (total > 0) {
								// Progress is capped at 100 and reported only when the integer
								// percent changes; e.g. with total 20000, the first 8192 bytes
								// give 819200 / 20000 = 40.
								int percent = (int) Math.min(100, done * 100 / total);
								if (percent != lastPercent) {
									lastPercent = percent;
									listener.onProgress(percent, 100);
								}
							}
						}
					} finally {
						out.close();
						in.close();
					}
					if (!canceled) {
						listener.onComplete(file, readHeaders(conn));
					}
				} catch (NetException e) {
					// An error raised after cancel, such as one caused by the disconnect in
					// cancel, is dropped and not reported.
					if (!canceled) {
						listener.onError(e);
					}
				} catch (IOException e) {
					if (!canceled) {
						listener.onError(new NetException(-1, e.getMessage()));
					}
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}.start();
	}

	/**
	 * 取消请求，断开正在进行的连接
	 */
	@Override
	public void cancel() {
		// The flag is set before disconnecting so the request thread sees it when the disconnect
		// breaks its read.
		canceled = true;
		// The volatile field is read once so that the null check and the disconnect act on the
		// same connection.
		HttpURLConnection conn = connection;
		if (conn != null) {
			conn.disconnect();
		}
	}

	private HttpURLConnection open(String method) throws NetException {
		if (canceled) {
			throw new NetException(-1, "请求已取消");
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Pinning applies only when the task was created as https and the URL yields an HTTPS
			// connection; an http URL on an https task connects without it.
			if (https && conn instanceof HttpsURLConnection) {
				pin((HttpsURLConnection) conn);
			}
			conn.setRequestMethod(method);
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			conn.setUseCaches(false);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			connection = conn;
			return conn;
		} catch (IOException e) {
			throw new NetException(-1, e.getMessage());
		}
	}

	/**
	 * 只信任证书文件中的证书，只接受证书域名（可为 *.域名）下的主机
	 */
	private void pin(HttpsURLConnection conn) throws NetException {
		// Requires DownloadManager.appContext and certFile to be set; any failure to load or parse
		// the certificate or to build the TLS context becomes NetException -1.
		try {
			InputStream in = DownloadManager.appContext.getAssets().open(certFile);
			Certificate certificate;
			try {
				certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
			} finally {
				in.close();
			}
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			keyStore.load(null, null);
			// The key store holds only this one certificate, so the trust managers accept only
			// chains that lead to it.
			keyStore.setCertificateEntry("server", certificate);
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tmf.getTrustManagers(), null);
			conn.setSSLSocketFactory(sslContext.getSocketFactory());
		} catch (Exception e) {
			throw new NetException(-1, "证书加载失败：" + e.getMessage());
		}
		// With no domain set, the connection keeps its default hostname verifier.
		if (!TextUtils.isEmpty(certDomain)) {
			conn.setHostnameVerifier(new HostnameVerifier() {
				@Override
				public boolean verify(String hostname, SSLSession session) {
					// Wildcard: "*.example.com" becomes ".example.com", so "api.example.com" and
					// "a.b.example.com" match but "example.com" does not; this comparison is
					// case-sensitive, while the exact one below ignores case.
					if (certDomain.startsWith("*.")) {
						return hostname.endsWith(certDomain.substring(1));
					}
					return hostname.equalsIgnoreCase(certDomain);
				}
			});
		}
	}

	private NetResponse readResponse(HttpURLConnection conn) throws IOException, NetException {
		int status = conn.getResponseCode();
		// Any status other than 200, including other 2xx codes, is thrown as NetException with
		// that status as its code.
		if (status != HttpURLConnection.HTTP_OK) {
			throw new NetException(status, "服务器响应异常：" + status);
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = conn.getInputStream();
		try {
			copy(in, body);
		} finally {
			in.close();
		}
		return new NetResponse(body.toByteArray(), readHeaders(conn));
	}

	/**
	 * 响应头，按 HTTP 的规定名称不分大小写
	 */
	private static Map<String, String> readHeaders(HttpURLConnection conn) {
		Map<String, String> result = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		// HttpURLConnection reports the status line under a null key, which is skipped; for a
		// repeated header only the first value is kept.
		for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
			if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
				result.put(header.getKey(), header.getValue().get(0));
			}
		}
		return result;
	}

	private NetException failure(IOException e) {
		// After a cancel, the IOException caused by the disconnect is replaced by the fixed cancel
		// message.
		if (canceled) {
			return new NetException(-1, "请求已取消");
		}
		return new NetException(-1, e.getMessage());
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}
}
