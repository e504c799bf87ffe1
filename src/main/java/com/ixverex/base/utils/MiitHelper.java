/*
 * Requests the device OAID from the MSA SDK and reports it once through a Callback. getDeviceIds
 * first arms a main-looper timeout and then starts the SDK with an OaidListener, and whichever
 * comes first wins. The timeout nulls callback, handler and timeoutRunnable without calling
 * onFailure, so the caller hears nothing at all. A supported answer instead removes the pending
 * timeout before calling onSuccess. The package-private fields are state shared by the helper and
 * its listener.
 */
package com.ixverex.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.selrorio.Logger;

/**
 * Asks the MSA SDK for the device's OAID (OaidListener hears its answer). A request that has no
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
        // The listener holds this helper rather than the callback, so it reads the fields' current
        // values and sees the nulls the timeout leaves.
        MdidSdkHelper.InitSdk(context, true, new OaidListener(this));
    }

    static class OaidListener implements IIdentifierListener {
        final MiitHelper helper;

        OaidListener(MiitHelper miitHelper) {
            this.helper = miitHelper;
        }

        @Override
        public void OnSupport(boolean isSupported, IdSupplier idSupplier) {
            // A null supplier or an unsupported device reports the fixed code 1008612. This path
            // does not remove the timeout, which still fires later and clears the fields.
            if (idSupplier == null || !idSupplier.isSupported()) {
                if (this.helper.callback != null) {
                    this.helper.callback.onFailure(1008612);
                }
            } else {
                String oaid = idSupplier.getOAID();
                if (this.helper.callback != null) {
                    // handler is null once the timeout has fired. Otherwise the pending timeout is
                    // removed so it cannot clear callback after success.
                    if (this.helper.handler != null) {
                        this.helper.handler.removeCallbacks(this.helper.timeoutRunnable);
                        this.helper.timeoutRunnable = null;
                        this.helper.handler = null;
                    }
                    if (this.helper.callback != null) {
                        this.helper.callback.onSuccess(oaid);
                    }
                    Logger.log(null, com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
                }
            }
        }
    }
}
