/*
 * Three independent static checks of the device and the app: whether any su binary is present,
 * whether the connected Wi-Fi uses encryption, and whether the APK is signed with a debug
 * certificate. Each returns a plain boolean and falls back to a fixed result when information is
 * missing or a failure occurs.
 */
package com.belvaza.common.lib.util.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;

/**
 * 运行环境安全检查：root、当前Wi-Fi是否加密、安装包签名是否为正式签名。
 */
public class SecurityChecker {

	private static final String[] SU_PATHS = { "/system/bin/su", "/system/xbin/su", "/sbin/su",
			"/system/sbin/su", "/vendor/bin/su", "/su/bin/su", "/system/app/Superuser.apk" };

	/**
	 * Returns true as soon as any listed path exists, and false when none does.
	 */
	public static boolean isRooted() {
		for (String path : SU_PATHS) {
			if (new File(path).exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 未连接Wi-Fi时视为安全；连接的是不加密的开放热点时不安全。
	 */
	public static boolean isWifiSecure(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
		// No active network, a non-Wi-Fi network or a disconnected one all return true.
		if (network == null || network.getType() != ConnectivityManager.TYPE_WIFI || !network.isConnected()) {
			return true;
		}
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wifi == null) {
			return true;
		}
		WifiInfo info = wifi.getConnectionInfo();
		if (info == null) {
			return true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			// On API 31 and later, an unknown type returns true, open and OWE networks return
			// false, and any other type returns true.
			int type = info.getCurrentSecurityType();
			return type != WifiInfo.SECURITY_TYPE_UNKNOWN ? type != WifiInfo.SECURITY_TYPE_OPEN
					&& type != WifiInfo.SECURITY_TYPE_OWE : true;
		}
		try {
			List<ScanResult> results = wifi.getScanResults();
			if (results != null) {
				for (ScanResult result : results) {
					// Older versions find the connected BSSID in the last scan results and look
					// for encryption tokens in its capabilities string; no match returns true.
					if (result.BSSID != null && result.BSSID.equals(info.getBSSID())) {
						String caps = result.capabilities == null ? "" : result.capabilities;
						return caps.contains("WPA") || caps.contains("WEP") || caps.contains("SAE")
								|| caps.contains("EAP") || caps.contains("PSK");
					}
				}
			}
		} catch (SecurityException e) {
			// 没有定位权限时读不到扫描结果
		}
		return true;
	}

	/**
	 * 安装包不是用调试证书签名的即视为有效。
	 */
	@SuppressWarnings("deprecation")
	public static boolean isSignatureValid(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			// A package with no signatures returns true.
			if (info.signatures == null) {
				return true;
			}
			CertificateFactory factory = CertificateFactory.getInstance("X.509");
			for (Signature signature : info.signatures) {
				X509Certificate cert = (X509Certificate) factory
						.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
				// Any certificate whose subject contains the default debug common name makes the
				// result false.
				if (cert.getSubjectX500Principal().getName().contains("CN=Android Debug")) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			// Errors reading the package info or parsing a certificate return false.
			return false;
		}
	}
}
