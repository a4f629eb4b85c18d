/*
 * Keeps one process-wide Retrofit instance behind a lazily created singleton and uses it to build
 * service proxies from interfaces. The first getOrCreate call fixes which Retrofit is used, and
 * arguments passed on later calls are ignored.
 */
package com.misanix.common.http;

import retrofit2.Retrofit;

public class RetrofitManager {
    private Retrofit retrofit;
    private static volatile RetrofitManager instance;

    private RetrofitManager(Retrofit retrofit) {
        if (null == retrofit) {
            this.retrofit = new Retrofit.Builder()
                    .build();
        } else {
            this.retrofit = retrofit;
        }
    }

    public static RetrofitManager getInstance() {
        return getOrCreate(null);
    }

    public static RetrofitManager getOrCreate(Retrofit retrofit) {
        if (null == instance) {
            synchronized (RetrofitManager.class) {
                // The second check under the lock stops two racing threads from both building a
                // manager.
                if (null == instance) {
                    instance = new RetrofitManager(retrofit);
                }
            }
        }
        return instance;
    }

    public <T> T createService(Class<T> clazz) {
        return retrofit.create(clazz);
    }

}
