// Stand-in for the MSA device-identifier SDK (com.bun.miitmdid), which the vendor ships by hand and
// no public registry serves: the answer to an identifier request.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
