// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which the vendor ships by hand and
// no public registry serves: the identifiers of the device.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
