/*
 * Reads a page type and a title from its intent, puts the title on the bar, and places the
 * matching fragment in the container. The fragment is created only on a fresh start; after
 * recreation the fragment manager restores the one already added. changeActionBar lets a page
 * recolour the bar and the status bar together.
 */
package com.ixverex.wifi_fast.module.speed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.databinding.ActivityCommonLayoutBinding;
import com.ixverex.wifi_fast.module.battery.BatteryFragment;
import com.ixverex.wifi_fast.module.charge.ChargeSavingFragment;
import com.ixverex.wifi_fast.module.cpucool.CpuCoolFragment;
import com.ixverex.wifi_fast.module.junkclean.JunkCLeanFragment;
import com.ixverex.wifi_fast.module.memory.MemoryFragment;
import com.ixverex.wifi_fast.module.safecheck.fragment.SafetyCheckFragment;
import com.ixverex.wifi_fast.module.speed.fragment.SpeedTestFragment;
import com.ixverex.wifi_fast.module.speedup.fragment.SpeedUpFragment;

/**
 * Host of the feature pages: shows the page of the type its intent names under the title bar.
 * The pages are made through their Companion.newInstance; the two that are also tabs (speed-up,
 * charge saving) are made with fromTab = false.
 */
public final class SecondPageActivity extends BaseActivity {
    /**
     * Callers put the extras under these keys; the type defaults to -1 when it is absent.
     */
    public static final String KEY_PAGE_TYPE = "KEY_PAGE_TYPE";
    public static final String KEY_PAGE_TITLE = "KEY_PAGE_TITLE";

    private ActivityCommonLayoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommonLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.navBar.setTitle(getIntent().getStringExtra(KEY_PAGE_TITLE));
        int type = getIntent().getIntExtra(KEY_PAGE_TYPE, -1);
        // Skipped when state is being restored, because the manager re-adds the earlier fragment
        // and a new one would replace it and lose its state.
        Fragment page = savedInstanceState == null ? newPage(type) : null;
        // An unknown or missing type (-1) leaves the container empty under the title.
        if (page != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, page)
                    .commit();
        }
    }

    /** Colours the title bar (and the status bar above it). */
    public final void changeActionBar(int color) {
        // Index 0 is the layout that BaseNavicationBar inflated into itself, so the colour lands
        // on the bar's own background.
        binding.navBar.getChildAt(0).setBackgroundColor(color);
        getWindow().setStatusBarColor(color);
    }

    private static Fragment newPage(int type) {
        switch (type) {
            case 0: return SpeedTestFragment.Companion.newInstance();
            case 1: return SafetyCheckFragment.Companion.newInstance();
            // Passing false opens speed-up as a feature page rather than as a tab.
            case 2: return SpeedUpFragment.Companion.newInstance(false);
            case 3: return MemoryFragment.Companion.newInstance();
            case 4: return JunkCLeanFragment.Companion.newInstance();
            case 5: return BatteryFragment.Companion.newInstance();
            case 6: return CpuCoolFragment.Companion.newInstance();
            // Charge saving is likewise opened with false, not as a tab.
            case 8: return ChargeSavingFragment.Companion.newInstance(false);
            // Type 7, like any other unmapped value, has no page.
            default: return null;
        }
    }
}
