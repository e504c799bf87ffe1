/*
 * Hosts CleanHomeFragment in a bare FragmentActivity and checks two things. First, a junk file in
 * the cache directory is found: go-clean opens SecondPageActivity as type 4, and the title ends up
 * showing the file's size. Second, the page stops observing the scan's LiveData when its view
 * goes. Lottie loads are queued in heldLottieLoads instead of being run, and the real executor is
 * put back after each test. Each of the page's later main-thread steps ends in a
 * StringIndexOutOfBoundsException, so the first test keeps idling and catching until the scan's
 * summary has been handled.
 */
package com.ixverex.wifi_fast.module.cleanhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.ixverex.base.utils.AppContextHolder;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.TestSetup;
import com.ixverex.wifi_fast.module.cleanhome.viewmodel.CleanHomeViewModel;
import com.ixverex.wifi_fast.module.speed.SecondPageActivity;
import com.selrorio.CacheStore;
import com.selrorio.ViewModelUtils;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

// The clean home page. Nothing in the app adds it; a plain FragmentActivity hosts it here.
// initView gives the lottie view the hidden asset name "": lottie fails to load it and its default
// failure listener throws, on the main thread as soon as the load has run. Here the loads are held
// back (and lottie's cache of loads under way emptied) so that the page's own steps before that run
// in a fixed order. The page's view model gets its application from the factory singleton, which
// would still hold an earlier test's (whose cache directory the scan would read): a new one here.
@RunWith(RobolectricTestRunner.class)
public class CleanHomeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The executor in place before the test. EXECUTOR is a static field, so it is restored
     * afterwards; otherwise every later test's loads would pile up in the queue.
     */
    private final Executor lottieExecutor = LottieTask.EXECUTOR;
    /**
     * The queued loads are never run, so no lottie failure is thrown while a test runs.
     */
    private final List<Runnable> heldLottieLoads = new ArrayList<>();

    @Before
    public void initAsTheApplicationDoes() {
        AppContextHolder.getInstance().init(app);
        MMKV.initialize(app);
        // Clears the factory's cached instance so the next factory is built with this test's
        // application.
        TestSetup.set(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // Empties lottie's cache so that a load of the same asset begun in an earlier test is not
        // reused, and this page's load is queued here.
        LottieCompositionFactory.clearCache(app);
        LottieTask.EXECUTOR = heldLottieLoads::add;
    }

    @After
    public void restoreLottie() {
        LottieTask.EXECUTOR = lottieExecutor;
    }

    @Test
    public void showsTheJunkFoundAndGoCleanOpensJunkClean() throws Exception {
        // 2048 zero bytes in the cache directory: the junk the scan should find and report.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "junk.tmp"))) {
            out.write(new byte[2048]);
        }
        // last clean long ago (the page reads its time under a hidden key)
        CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CleanHomeFragment()).commitNow();

        // The go-clean intent is read from the application's shadow, not the host's.
        host.findViewById(R.id.tv_goto_clean).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondPageActivity.class.getName(), intent.getComponent().getClassName());
        // A default of -1 makes a missing page type fail the assertion.
        assertEquals(4, intent.getIntExtra(SecondPageActivity.KEY_PAGE_TYPE, -1));

        // the menu's first line colour is Color.parseColor("") (:282)
        assertThrows(StringIndexOutOfBoundsException.class, shadowOf(Looper.getMainLooper())::idle);
        // the scan (a thread) finds the junk: its progress, then its summary (its last post to the main
        // thread) show the size as the title, whose colour is then Color.parseColor("") (:232, :245)
        StringIndexOutOfBoundsException stop;
        // idleUntil(() -> false) can only end by throwing, so each pass runs the main looper up to
        // the next step that fails. The loop keeps catching these stops until one comes from
        // onJunkDataChanged, and by then the title text has been set.
        do {
            stop = assertThrows(StringIndexOutOfBoundsException.class, () -> TestSetup.idleUntil(() -> false));
        } while (Arrays.stream(stop.getStackTrace()).noneMatch(f -> f.getMethodName().equals("onJunkDataChanged")));
        // The expected text is the system's short format of 2048 bytes, so the assertion holds in
        // any locale.
        assertEquals(Formatter.formatShortFileSize(app, 2048), ((TextView) host.findViewById(R.id.tv_clean_title)).getText().toString());
    }

    @Test
    public void thePageStopsObservingTheScanWithItsView() {
        CacheStore.setKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CleanHomeFragment page = new CleanHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The page's own view model, read back through ViewModelUtils. While the view is attached,
        // it observes getCleanLiveData.
        CleanHomeViewModel model = ViewModelUtils.getViewModel(page, CleanHomeViewModel.class);
        assertTrue(model.getCleanLiveData().hasObservers());

        // Detaching destroys the fragment's view. An observer tied to the view's lifecycle is
        // removed then, so no observers remain.
        host.getSupportFragmentManager().beginTransaction().detach(page).commitNow();
        assertFalse(model.getCleanLiveData().hasObservers());
    }
}
