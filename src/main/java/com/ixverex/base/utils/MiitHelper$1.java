package com.ixverex.base.utils;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.selrorio.Logger;

class MiitHelper$1 implements IIdentifierListener {
    final MiitHelper this$0;

    MiitHelper$1(MiitHelper miitHelper) {
        this.this$0 = miitHelper;
    }

    @Override
    public void OnSupport(boolean z, IdSupplier idSupplier) {
        if (idSupplier == null || !idSupplier.isSupported()) {
            if (this.this$0.callback != null) {
                this.this$0.callback.onFailure(1008612);
            }
        } else {
            String oaid = idSupplier.getOAID();
            if (this.this$0.callback != null) {
                if (this.this$0.handler != null) {
                    this.this$0.handler.removeCallbacks(this.this$0.timeoutRunnable);
                    this.this$0.timeoutRunnable = null;
                    this.this$0.handler = null;
                }
                if (this.this$0.callback != null) {
                    this.this$0.callback.onSuccess(oaid);
                }
                Logger.log(null, com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
            }
        }
    }
}
