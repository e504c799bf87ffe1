/*
 * One reusable transformer for compose. subscribeOn puts the upstream's work on the I/O pool, and
 * observeOn delivers every item, error and completion on the Android main thread.
 */
package com.selrorio;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/** Stream helpers: work subscribed on the I/O threads, results delivered on the main thread. */
public final class RxTransformers {
    private RxTransformers() {
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
