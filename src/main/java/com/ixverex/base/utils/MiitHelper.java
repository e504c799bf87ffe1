package com.ixverex.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the MSA SDK for the device's OAID (MiitHelper$1 hears its answer). A request that has no
 * answer within TIMEOUT_MS is dropped: a later answer is not passed on.
 */
public class MiitHelper {
    private static final long TIMEOUT_MS = 5000L;

    /** The answer: the OAID, or the SDK's code for why there is none. */
    public interface Callback {
        void onSuccess(String oaid);

        void onFailure(int code);
    }

    Callback callback;
    Handler handler;
    Runnable timeoutRunnable;

    public MiitHelper(Callback callback) {
        this.callback = callback;
    }

    public void getDeviceIds(Context context) {
        handler = new Handler(Looper.getMainLooper());
        timeoutRunnable = () -> {
            callback = null;
            handler = null;
            timeoutRunnable = null;
        };
        handler.postDelayed(timeoutRunnable, TIMEOUT_MS);
        MdidSdkHelper.InitSdk(context, true, new MiitHelper$1(this));
    }
}
