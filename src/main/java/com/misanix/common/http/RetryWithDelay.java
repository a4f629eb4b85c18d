package com.misanix.common.http;

import c.a.a0.o;
import c.a.l;
import c.a.q;

import java.util.concurrent.TimeUnit;

/**
 * rxjava retry
 */
public class RetryWithDelay implements o<l<Throwable>, q<?>> {

    /**
     * maxRetries 3 means the first three failures are delayed and the fourth is passed on as the
     * error.
     */
    private final int maxRetries;
    private final int delayMillis;
    /**
     * Counted per RetryWithDelay object, not per subscription, so reusing one object shares the
     * retry budget.
     */
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public q<?> apply(l<Throwable> attempts) throws Exception {
        return attempts.flatMap(new o<Throwable, q<?>>() {
            @Override
            public q<?> apply(Throwable throwable) throws Exception {
                if (++retryCount <= maxRetries) {
                    // 延时后发射事件，触发重新订阅
                    return l.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return l.error(throwable);
            }
        });
    }
}
