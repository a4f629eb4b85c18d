/*
 * Sets a token header on every outgoing OkHttp request, replacing any existing value.
 */
package com.misanix.liverfatstudy.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * token拦截器
 */
public class TokenInterceptor implements Interceptor {
	/**
	 * Static and shared by all instances; while it stays empty, the header is sent with an empty
	 * value.
	 */
	private static String token = "";
	
	public static Interceptor create() {
		return new TokenInterceptor();
	}
	
	@Override
	public Response intercept(Chain chain) throws IOException {
		Request.Builder builder = chain.request().newBuilder();
		builder.header("token", token);
		return chain.proceed(builder.build());
	}
}
