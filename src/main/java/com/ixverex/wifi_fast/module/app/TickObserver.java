/*
 * Receives each tick count from the periodic interval, sends it to two event reporters and writes
 * a log line. Because the interval counts from 0, every report uses tick + 1, so the first tick
 * reports "1". The null checks in onSubscribe and onError are the only other work, and completion
 * is ignored.
 */
package com.ixverex.wifi_fast.module.app;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;
import com.selrorio.Preconditions;
import com.selrorio.Logger;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;

public final class TickObserver implements Observer<Long> {

    TickObserver() {}
	
    @Override
    public void onSubscribe(Disposable it) {
        Preconditions.checkNotNullParameter(
            it, 
            StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }
    
    /**
     * Reports through AdEventReporter, then ToolStatics, then the log, passing the same 1-based
     * count to each; for example, interval value 4 is sent as "5".
     */
    public void handleTick(long tick) {
        String event = StringDecoder.decode(new byte[]{}, new byte[]{});
        
        AdEventReporter.report$default(event, null, String.valueOf(tick + 1), StringDecoder.decode(new byte[]{}, new byte[]{}), null, 18, null);
        
        ToolStatics.reportEvent(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            String.valueOf(tick + 1)
        );
        
        Logger.log(
            StringDecoder.decode(new byte[]{}, new byte[]{}), 
            Preconditions.format(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                tick + 1
            )
        );
    }
        @Override
        public void onNext(Long longVal) {
            handleTick(longVal);
        }

        @Override
        public void onError(Throwable it) {
            // Beyond the null check the error is dropped, and under the Observer contract no
            // further ticks arrive after it.
            Preconditions.checkNotNullParameter(it,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            );
        }

        @Override
        public void onComplete() {
        }

}
