/*
 * Fetches the current user's openid through AuthApi and passes the raw response body string to a
 * ResponseObserver. One lazily created instance builds the Retrofit service in its constructor.
 * Failures that reach onError are logged and reported as a BaseResponseBean.
 */
package com.misanix.liverfatstudy.auth;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import com.misanix.common.http.BaseRequest;
import com.misanix.common.http.BaseResponseBean;
import com.misanix.common.http.GenericMarker;
import com.misanix.common.http.IoMainSchedulers;
import com.misanix.common.http.ResponseObserver;
import com.misanix.common.http.RetrofitManager;
import com.misanix.common.http.RetryWithDelay;
import com.misanix.common.log.LogUtils;

import okhttp3.ResponseBody;

/**
 * 认证仓库
 */
public class AuthRepository extends BaseRequest {

	private static AuthRepository instance;
	private static AuthApi api;
	private AuthRepository() {
		api = RetrofitManager.getInstance().createService(AuthApi.class);
	}

	/**
	 * Double-checked locking: the outer null check avoids locking on each call, and the inner one
	 * stops two threads that both saw null from each building an instance.
	 */
	public static AuthRepository getInstance() {
		if (instance == null) {
			synchronized (AuthRepository.class) {
				if (instance == null) {
					instance = new AuthRepository();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取用户的 openid
	 */
	public void fetchOpenId(String bridgeSession, String hiResearchPackage, final ResponseObserver<String> observer) {
		
		api.getOpenId("/authservice/v1/oidc/openid", bridgeSession, hiResearchPackage)
				.compose(IoMainSchedulers.ioMainTransformer())
				.map(new Function<ResponseBody, String>() {
					@Override
					public String apply(ResponseBody responseBody) throws Exception {
						// string() reads the whole body into memory, and an OkHttp body can be
						// read only once, so this map is its only consumer.
						return responseBody.string();
					}
				})
				.retryWhen(new RetryWithDelay(2, 2000))
				.subscribe(new Observer<String>() {
					@Override
					public void onSubscribe(Disposable disposable) {
						
					}
					
					@Override
					public void onNext(String s) {
						observer.onSuccess(s);
					}
					
					@Override
					public void onError(Throwable e) {
						LogUtils.w(GenericMarker.class.getSimpleName(), "\u4ecehiresearch\u83b7\u53d6\u9274\u6743\u4fe1\u606f\u5931\u8d25\uff0c" + Log.getStackTraceString(e));
						// The error is wrapped with code 1 and the exception message, which is
						// null for exceptions created without one.
						BaseResponseBean baseResponseBean = new BaseResponseBean(1, e.getMessage());
						observer.onError(baseResponseBean);
					}
					
					@Override
					public void onComplete() {
						
					}
				});
	}
	
	
	
}
