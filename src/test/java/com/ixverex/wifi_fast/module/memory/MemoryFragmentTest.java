/*
 * Robolectric tests for the memory-boost page, opened through RouteNavigator with type 3 into
 * SecondPageActivity. Before each test the app's utility singletons are initialised, the view
 * model factory singleton is cleared, and two packages are installed, so the page's list holds
 * known labels. The public static helper drives a video ad whose show fails by reflecting into the
 * fragment's video holder. JunkCLeanFragmentTest reuses that helper, which makes its field names
 * and flow shared by both pages.
 */
package com.ixverex.wifi_fast.module.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.TestSetup;
import com.ixverex.wifi_fast.module.result.ResultPageActivity;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;
import com.selrorio.CacheStore;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Memory boost (type 3) lists installed apps, then "clean" or the 3 s countdown opens its result.
// The page's view model reads the installed apps through the application the factory singleton
// holds, which would still be an earlier test's: a new one here.
@RunWith(RobolectricTestRunner.class)
public class MemoryFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startAsTheAppDoesAndInstallTwoApps() {
        Utils.init(app);
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        // Clearing the factory's static instance makes the next AndroidViewModel get this test's
        // application and the packages installed below.
        TestSetup.set(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        for (String name : new String[]{"Notes", "Maps"}) {
            PackageInfo info = new PackageInfo();
            // Each package name is made from the lower-cased label, for example
            // "org.example.notes" for "Notes".
            info.packageName = "org.example." + name.toLowerCase();
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            // nonLocalizedLabel gives the package manager a label without any string resource, so
            // the list shows "Notes" and "Maps".
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    /**
     * The idle after setup lets the page load the installed apps into its list before a caller
     * reads the rows.
     */
    private SecondPageActivity openPage() {
        RouteNavigator.INSTANCE.navigate(app, 3, "memory");
        Intent intent = shadowOf(app).getNextStartedActivity();
        SecondPageActivity page = Robolectric.buildActivity(SecondPageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void listsInstalledAppsAndCleanOpensTheResult() {
        SecondPageActivity page = openPage();
        RecyclerView list = page.findViewById(R.id.rv_memory);
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read, so this relies on both apps fitting on the default
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_tv_mid_title)).getText().toString());
        }
        // The message is the list of titles found, so a failure shows what the page listed
        // instead.
        assertTrue(titles.toString(), titles.contains("Notes") && titles.contains("Maps"));

        page.findViewById(R.id.tv_submit).performClick();
        // ads are off (the default): the result comes at once
        assertEquals(ResultPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void countdownEndOpensTheResultWhenAdsAreOff() {
        long opened = System.nanoTime();
        SecondPageActivity page = openPage();
        // the countdown runs on a background dispatcher in real time: the result comes at its end
        TestSetup.idleUntil(page::isFinishing);
        assertTrue(System.nanoTime() - opened >= TimeUnit.SECONDS.toNanos(3));
        assertEquals(ResultPageActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /**
     * Presses "clean" on the page while its loaded video ad can't be shown (the ad SDK's stand-in shows
     * an ad once), the SDK then reporting the failed show; asserts that the result page opens.
     */
    public static void assertAVideoAdThatFailsToShowOpensTheResult(SecondPageActivity page) throws ReflectiveOperationException {
        // The first fragment is the feature's page. The chain mVideoHolder, loader, interstitialAd
        // reaches the ad object, whose "shown" field is set so that showing fails.
        Fragment fragment = page.getSupportFragmentManager().getFragments().get(0);
        Object ad = field(field(field(fragment, "mVideoHolder"), "loader"), "interstitialAd");
        TestSetup.set(ad, "shown", true);

        page.findViewById(R.id.tv_submit).performClick();
        ((GMInterstitialAdListener) field(ad, "listener")).onInterstitialShowFail(new AdError(0, ""));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent is mapped to null, so a missing start fails this assertion and does not
        // throw a NullPointerException.
        assertEquals(ResultPageActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    /**
     * getDeclaredField searches only the runtime class itself, so a field declared in a superclass
     * throws NoSuchFieldException. setAccessible opens private fields.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void aVideoAdThatFailsToShowOpensTheResult() throws Exception {
        CacheStore.setAdsEnabled(false); // ads on: every reader of the flag skips ads when it is true
        assertAVideoAdThatFailsToShowOpensTheResult(openPage());
    }
}
