/*
 * A lock-screen page whose layout is set by the base class's onCreate. init then binds to that
 * inflated layout and wires the LockScreenLayout so that only its exit callback does anything,
 * finishing the activity. onDestroy releases the style view after the base teardown.
 */
package com.vivo.didils.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import com.vivo.didils.R;
import com.vivo.didils.base.DiLsBaseActivity;
import com.vivo.didils.databinding.ActivityDidilsBinding;
import com.vivo.didils.view.LockScreenLayout;

import org.json.JSONObject;

/** Lock-screen page style 1 (layout activity_didils): clock, date and native ad; swiping it away closes it. */
public class DiDiLSActivity extends DiLsBaseActivity {
    private ActivityDidilsBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.activity_didils;
    }

    @Override
    public void init(Bundle bundle) {
        // Binds to the first child of the content frame, the root that the base class's
        // setContentView inflated; bind rather than inflate, so no second copy of the layout is
        // created.
        binding = ActivityDidilsBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.container2.setHanlder(new LockScreenLayout.LockerScreenViewHandler() {
            @Override
            public void slideLockScreenOutFromRight() {
            }

            @Override
            public void slideLockScreenOutFromLeft() {
            }

            @Override
            public void lockerScreenExit() {
                // Swiping the lock screen away ends this page; the other handler calls are left
                // empty.
                finish();
            }

            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {
            }

            @Override
            public void gotoLockScreenSetting() {
            }

            @Override
            public void uploadEvent(String type, JSONObject extras) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding was set in init, which the base onCreate calls before any teardown can happen.
        binding.didiViewStyle.release();
    }
}
