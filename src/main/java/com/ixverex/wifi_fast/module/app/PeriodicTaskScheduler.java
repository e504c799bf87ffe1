/*
 * Starts a repeating background timer once an Application is supplied: it logs a start-up message,
 * then emits a rising tick count on an RxJava interval and hands each tick to a TickObserver on
 * the Android main thread. The shared INSTANCE is the only entry point.
 */
package com.ixverex.wifi_fast.module.app;

import android.app.Application;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.selrorio.Logger;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.concurrent.TimeUnit;

public final class PeriodicTaskScheduler {

	
	        public static final PeriodicTaskScheduler INSTANCE = new PeriodicTaskScheduler();
	        
        // This object is a singleton
        private PeriodicTaskScheduler() {}
                    
	
    /**
     * Logs start-up and schedules the periodic tick task on an interval.
     */
    public final void start(Application application) {
        // Without an Application nothing is logged or scheduled.
        if (application == null) {
            return;
        }
        
        Logger.log(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        
        // The first tick comes after 300000 ms (5 minutes), then every 1500000 ms (25 minutes),
        // counted from 0.
        Observable.interval(300000L, 1500000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new TickObserver());
    }

}
