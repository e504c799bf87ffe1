/*
 * Seeds the shadow WifiManager with one scan result, builds MainActivity, clicks bt2 and drains
 * the main looper. It then checks that the first broadcast the app sent is
 * SCAN_RESULTS_AVAILABLE_ACTION.
 */
package com.ixverex.wifi_fast.module;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.blankj.utilcode.util.Utils;
import com.ixverex.wifi_fast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

// bt2: the demo screen's Wi-Fi scan through WiFiTool. Its callback only logs hidden strings;
// what shows is the scan Android was asked for, announcing its results.
@RunWith(RobolectricTestRunner.class)
public class MainActivityScanTest {

    @Test
    public void scanButtonScansWifi() {
        Application app = RuntimeEnvironment.getApplication();
        // Utils.init runs before the activity is built, so utilcode has the application during
        // create.
        Utils.init(app);
        ScanResult cafe = new ScanResult();
        cafe.SSID = "Cafe";
        // One result named Cafe is enough for the scan to have something to report.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Collections.singletonList(cafe));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.bt2).performClick();
        shadowOf(getMainLooper()).idle();

        // get(0) assumes the scan's announcement is the first broadcast sent during the test.
        assertEquals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, shadowOf(app).getBroadcastIntents().get(0).getAction());
    }
}
