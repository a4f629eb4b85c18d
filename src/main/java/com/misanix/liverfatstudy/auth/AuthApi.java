/*
 * Declares the Retrofit endpoint that fetches a user's openid using a Bridge-Session header and a
 * packageName query parameter, returning the raw JSON body.
 */
package com.misanix.liverfatstudy.auth;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 验证api
 */
public interface AuthApi {
	@GET("")
	@Headers("Accept: application/json")
	Observable<ResponseBody> getOpenId(@Url String url,
	                                   @Header("Bridge-Session") String bridgeSession,
	                                   @Query("packageName") String packageName);
}
