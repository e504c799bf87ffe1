package com.ixverex.wifi_fast.module.speed;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.databinding.ActivityCommonLayoutBinding;

import java.lang.reflect.InvocationTargetException;

/**
 * Host of the feature pages: shows the page of the type its intent names under the title bar.
 * The pages are made through their Companion.newInstance, found by class name, so that each page
 * joins the host as its own code is built; the two that are also tabs (speed-up, charge saving)
 * are made with fromTab = false.
 */
public final class SecondPageActivity extends BaseActivity {
    public static final String KEY_PAGE_TYPE = "KEY_PAGE_TYPE";
    public static final String KEY_PAGE_TITLE = "KEY_PAGE_TITLE";

    private static final SparseArray<String> PAGES = new SparseArray<>();

    static {
        PAGES.put(0, "com.ixverex.wifi_fast.module.speed.fragment.SpeedTestFragment");
        PAGES.put(1, "com.ixverex.wifi_fast.module.safecheck.fragment.SafetyCheckFragment");
        PAGES.put(2, "com.ixverex.wifi_fast.module.speedup.fragment.SpeedUpFragment");
        PAGES.put(3, "com.ixverex.wifi_fast.module.memory.MemoryFragment");
        PAGES.put(4, "com.ixverex.wifi_fast.module.junkclean.JunkCLeanFragment");
        PAGES.put(5, "com.ixverex.wifi_fast.module.battery.BatteryFragment");
        PAGES.put(6, "com.ixverex.wifi_fast.module.cpucool.CpuCoolFragment");
        PAGES.put(8, "com.ixverex.wifi_fast.module.charge.ChargeSavingFragment");
    }

    private ActivityCommonLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommonLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.navBar.setTitle(getIntent().getStringExtra(KEY_PAGE_TITLE));
        int type = getIntent().getIntExtra(KEY_PAGE_TYPE, -1);
        if (savedInstanceState == null && PAGES.get(type) != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, newPage(type))
                    .commit();
        }
    }

    /** Colours the title bar (and the status bar above it). */
    public final void changeActionBar(int color) {
        binding.navBar.getChildAt(0).setBackgroundColor(color);
        getWindow().setStatusBarColor(color);
    }

    private static Fragment newPage(int type) {
        String name = PAGES.get(type);
        try {
            Object companion = Class.forName(name).getField("Companion").get(null);
            Object page = type == 2 || type == 8
                    ? companion.getClass().getMethod("newInstance", boolean.class).invoke(companion, false)
                    : companion.getClass().getMethod("newInstance").invoke(companion);
            return (Fragment) page;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot make page " + name, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Page " + name + " is not in this build", e);
        }
    }
}
