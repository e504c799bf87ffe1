/*
 * Wires the pop-up's DiDiView to the base class's ad flow. onCreate inflates the binding, sets its
 * root as content and hands the view the type extra. The two show hooks forward to that same view,
 * and onDestroy stops and then releases it before the base class destroys its video ad.
 */
package com.oppo.didios.ui.activity;

import android.os.Bundle;

import com.ixverex.wifi_fast.StringDecoder;
import com.oppo.didios.databinding.ActivityDidiNewBinding;
import com.oppo.didios.ui.base.DiDiBaseActivity;

/**
 * The outside pop-up (activity_didi_new): the layout shows DiDiView and keeps DiDiViewProduct1
 * hidden, and nothing asks for the other, so the pop-up is DiDiView's, of the type given as the
 * KEY_TYPE extra (StatusResolver's types; none given is "").
 */
public final class DiDiActivity extends DiDiBaseActivity {
    public static final String KEY_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Set in onCreate and read by every other method here, so none of them may run before
     * onCreate.
     */
    private ActivityDidiNewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDidiNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String type = getIntent().getStringExtra(KEY_TYPE);
        binding.didiView.initView(this, type == null ? "" : type);
    }

    @Override
    protected void showVideoAnim() {
        binding.didiView.showVideoAnim();
    }

    @Override
    protected void showResult() {
        binding.didiView.showResult();
    }

    @Override
    protected void onDestroy() {
        binding.didiView.stop();
        binding.didiView.release();
        super.onDestroy();
    }
}
