package com.misanix.common.http;

import c.a.l;
import c.a.q;
import c.a.r;

public class IoMainSchedulers {
    /**
     * Returns a new transformer on every call; subscribeOn is applied before observeOn.
     */
    public static <T> r<T, T> ioMainTransformer() {
        return new r<T, T>() {
            @Override
            public q<T> apply(l<T> upstream) {
                return upstream.subscribeOn(c.a.f0.a_2.c())
                        .observeOn(c.a.x.b.a_2.a());
            }
        };
    }
}
