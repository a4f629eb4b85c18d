/*
 * Builds an OkHttp CertificatePinner that pins the host of AppConfig.baseUrl to a fixed set of
 * SHA-256 public-key hashes. A baseUrl that cannot be parsed yields null, which callers must
 * handle.
 */
package com.misanix.liverfatstudy.network;

import com.misanix.common.log.LogUtils;
import com.misanix.liverfatstudy.util.AppConfig;

import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.CertificatePinner;

/**
 * 证书pin工厂
 */
public final class CertPinnerFactory {
	
	/**
	 * 新建证书pin
	 *
	 * @return CertificatePinner cp，baseUrl 无法解析时返回 null
	 */
	public static CertificatePinner create() {
		String hostname;
		try {
			URL url = new URL(AppConfig.baseUrl);
			hostname = url.getHost();
			LogUtils.d("CertPinnerFactory", "app hostname:" + hostname);
		} catch (MalformedURLException e) {
			LogUtils.e("CertPinnerFactory", "create MalformedURLException error " + e.getMessage());
			return null;
		}
		CertificatePinner.Builder cp = new CertificatePinner.Builder();
		// The pins are added for the exact host only, and OkHttp accepts a connection when any one
		// of them matches a key in the verified chain.
		cp.add(hostname,
				"sha256/5xnTDrqdvh2Vg06RCTEAM25nq25qSTenIhxj5y/iqYk=",
				"sha256/nKWcsYrc+y5I8vLf1VGByjbt+Hnasjl+9h8lNKJytoE=",
				"sha256/r/mIkG3eEpVdm+u/ko/cwxzOMo1bk4TyHIlByibiA5E=",
				"sha256/I8gVDPyl0WnILScOU4Agyx3tlM4xVr1bqErWgexFWYE=",
				"sha256/bX2Ri6lz4UqCdYdntmbFTrpmv0zVxEqhgCHCu9QV278=",
				"sha256/JdSRPPWHCXQU0p0m9sGxlCzW1k6vRdD8+BUmrbqW0yQ="
		);
		return cp.build();
		
	}
}
