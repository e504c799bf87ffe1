/*
 * Runs HomeFragment against Robolectric's WifiManager shadow. Each test seeds the scan results,
 * shows the tab in a fresh host, and reads the list, the empty view or the password dialog. setUp
 * resets the view-model factory, gives Utils and AppContextHolder this test's application, grants
 * both location permissions, and writes a start time of now; tearDown destroys the host. One test
 * drives HomeViewModel on its own and sees the raw scan order, while the tab lists the stronger
 * network first.
 */
package com.ixverex.wifi_fast.module.home.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.module.home.viewmodel.HomeViewModel;
import com.selrorio.CacheStore;
import com.selrorio.PasswordInputDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

// The Wi-Fi home tab. Its real host, the tab activity, can't be
// created (hidden colours), so a plain FragmentActivity hosts it here. The tip banner shows when a
// feature's last run is over 10 min old; its text is hidden (""), split into no parts, and the tab
// stops at reading the first part. The tests start with a run time of now (the three run times
// share the hidden key "").
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The WifiManager whose shadow the tests feed with scan results and read back for the joined
     * network.
     */
    private final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    /**
     * Cafe is secured at -40 dBm and Library is open at -70 dBm, so signal order and scan order
     * can be told apart.
     */
    private final ScanResult cafe = network("Cafe", "00:11:22:33:44:01", "[WPA2-PSK-CCMP][ESS]", -40);
    private final ScanResult library = network("Library", "00:11:22:33:44:02", "[ESS]", -70);
    /**
     * Kept as a controller so tearDown can destroy the activity.
     */
    private ActivityController<FragmentActivity> host;

    /**
     * ScanResult can be built directly; only SSID, BSSID, capabilities and level are set.
     */
    private static ScanResult network(String ssid, String bssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    /**
     * Seeds the scan before the host exists, so the tab's first scan sees these networks. The 100
     * ms idle lets the scan's posted results reach the list.
     */
    private FragmentActivity showTab(ScanResult... networks) {
        shadowOf(wifi).setScanResults(Arrays.asList(networks));
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return host.get();
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        // AndroidViewModelFactory keeps the first Application it is given (one per process on a
        // device); every Robolectric test has a new one, so the tab's view model gets this test's.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // The field is private, hence setAccessible before it is set to null.
        factory.setAccessible(true);
        factory.set(null, null);
        Utils.init(app);
        AppContextHolder.getInstance().init(app);
        // Both location permissions are granted so the tab's scan is not refused.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A start time of now keeps the last run under 10 minutes old, so the tip banner, which
        // stops the tab, stays hidden.
        CacheStore.setStartTime(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        // Every test sets host, through showTab or directly, so it is never null here.
        host.destroy();
    }

    @Test
    public void listsTheNetworksOfTheScan() {
        FragmentActivity activity = showTab(library, cafe);

        // Library is passed first, yet Cafe is row 0: rows are ordered by signal, -40 above -70,
        // whatever the scan order.
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cafe", ((TextView) first.findViewById(R.id.tv_wifi_name)).getText().toString());
        assertEquals("Library", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_wifi_name)).getText().toString());
        // The free-Wi-Fi icon shows only when the ads flag reads false; it shares the key "" with
        // the run time written above, which reads as true.
        assertEquals(View.GONE, first.findViewById(R.id.img_connect).getVisibility());
    }

    @Test
    public void theViewModelsScanPostsTheNetworksFound() {
        shadowOf(wifi).setScanResults(Arrays.asList(library, cafe));
        // A host is started as in the other tests, but the view model is made directly and its
        // scan is called by hand.
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        HomeViewModel model = new HomeViewModel(app);
        model.getWifiList();
        shadowOf(getMainLooper()).idle();

        // The model keeps the scan's order, Library before Cafe; the ordering by signal happens in
        // the tab.
        List<WiFiScanInfo> found = model.getDataLive().getValue();
        assertEquals(2, found.size());
        assertEquals("Library", found.get(0).scanResult.SSID);
        assertEquals("Cafe", found.get(1).scanResult.SSID);
    }

    @Test
    public void noNetworksShowsTheNoWifiView() {
        // An empty scan.
        FragmentActivity activity = showTab();
        // With nothing found Android announces no results: the scan ends at its 20 s time-out.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(20));

        // After the time-out the list is gone, and both the empty view and the tv_open button
        // show.
        assertEquals(View.GONE, activity.findViewById(R.id.recycle_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_scroll_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_open).getVisibility());
    }

    @Test
    public void tappingANetworkAsksThePasswordConnectsAndRefreshes() {
        FragmentActivity activity = showTab(cafe, library);
        RecyclerView list = activity.findViewById(R.id.recycle_view);

        // Clicking Cafe, row 0 and not yet connected, opens PasswordInputDialog.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        PasswordInputDialog dialog = (PasswordInputDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("secret");
        // Confirming connects with the typed password and closes the dialog.
        dialog.findViewById(R.id.tv_confirm_btn).performClick();
        assertFalse(dialog.isShowing());

        // Connected through the stand-in: the network added and enabled is Cafe, with the password typed.
        WifiConfiguration joined = shadowOf(wifi).getWifiConfiguration(shadowOf(wifi).getLastEnabledNetwork().first);
        // SSID and key are stored wrapped in quotes, the form WifiConfiguration uses for a network
        // name and a text passphrase.
        assertEquals("\"Cafe\"", joined.SSID);
        assertEquals("\"secret\"", joined.preSharedKey);

        // 1 s after the connect the list is scanned again: the refresh marks Cafe connected and
        // writes its name to MMKV under "", the run times' key; the same scan's second refresh
        // then finds no run time, shows the tip and stops at its hidden text.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)));
        // findViewById from the activity returns the first view with this id, the connected
        // header. It names Cafe even though the refresh stopped.
        TextView header = activity.findViewById(R.id.tv_wifi_name);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Cafe", header.getText().toString());

        // Another 100 ms lets the posted list updates run before the connected row is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // A connected row opens the network details through ARouter with a hidden path (""),
        // which matches no page: nothing opens.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
