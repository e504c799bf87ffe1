package com.ixverex.wifi_fast.module;

import com.selrorio.Checks;
import com.selrorio.ScanListener;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.List;

public final class MainActivity$ScanCallback implements ScanListener {
    MainActivity$ScanCallback() {
    }

    @Override
    public void onScanResult(int resultCode, List<WiFiScanInfo> results) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
        if (results != null) {
            for (WiFiScanInfo info : results) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String.valueOf(info);
            }
        }
    }

    @Override
    public void onStart() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
