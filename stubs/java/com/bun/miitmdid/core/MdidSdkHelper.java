// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which the vendor ships by hand and
// no public registry serves: the entry that asks the device for its OAID. No device here offers the
// MSA service, so every request is answered "not supported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {
    /** The code of a device without the service (the app reports the same code for it). */
    public static final int DEVICE_NOT_SUPPORTED = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        IdSupplier supplier = new IdSupplier() {
            @Override
            public boolean isSupported() {
                return false;
            }

            @Override
            public String getOAID() {
                // Always empty in this stub, whereas the real SDK's supplier returns the device's
                // OAID on a device that offers the MSA service.
                return "";
            }
        };
        if (listener != null) {
            listener.OnSupport(false, supplier);
        }
        return DEVICE_NOT_SUPPORTED;
    }
}
