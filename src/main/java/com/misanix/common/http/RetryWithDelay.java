/*
 * Serves as a retryWhen handler. Each upstream error becomes either a delayed timer emission,
 * which resubscribes the source, or the final error once the allowed retries are used up.
 */
package com.misanix.common.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * rxjava retry
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int delayMillis;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> attempts) throws Exception {
        return attempts.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // retryCount is held by this object, so with maxRetries 2 the third error it ever
                // sees ends the chain.
                if (++retryCount <= maxRetries) {
                    // 延时后发射事件，触发重新订阅
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
