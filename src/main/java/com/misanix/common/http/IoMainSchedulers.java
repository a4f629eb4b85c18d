/*
 * Supplies a reusable RxJava transformer that subscribes upstream work on the io scheduler and
 * delivers its emissions on the Android main thread.
 */
package com.misanix.common.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class IoMainSchedulers {
    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            }
        };
    }
}
