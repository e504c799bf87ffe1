/*
 * Inflates the fragment_mine layout and, once the view exists, wires click handlers onto its rows.
 * The about, unregister and feedback rows start their activities with explicit intents, and the
 * user protocol and privacy policy rows go through RouteNavigator. Repeated title taps, counted in
 * clickCount, open a debug activity. onCreateView must have returned the view before onViewCreated
 * calls handleClick, because every lookup goes through getView().
 */
package com.ixverex.wifi_fast.module.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrorio.Preconditions;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.base.utils.SystemUtils;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.module.account.UnRegisterActivity;
import com.ixverex.wifi_fast.module.debug.TestDebugActivity;
import com.ixverex.wifi_fast.module.mine.sub.aboutus.activity.AboutUsActivity;
import com.ixverex.wifi_fast.module.mine.sub.feedback.FeedBackActivity;

public final class MineFragment extends Fragment{

    /**
     * Counts title taps since the last debug-screen launch. It lives only on this instance and is
     * not saved in the Bundle.
     */
    private int clickCount;

    private final void handleClick() {
        final MineFragment fragment = this;
        View root = fragment.getView();
        // getView() is non-null only after onCreateView has returned. If it or the ID lookup gives
        // null, the cast succeeds but setOnClickListener throws NullPointerException, so every ID
        // used here must exist in fragment_mine.
        Object target = root == null ? null : root.findViewById(R.id.rl_about_us);
        ((RelativeLayout)target).setOnClickListener((v) -> {
            Preconditions.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Activity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, AboutUsActivity.class));
        });
        root = fragment.getView();
        target = root == null ? null : root.findViewById(R.id.rly_user_protocol);
        ((RelativeLayout)target).setOnClickListener((v) -> {
            // These two rows hand off to RouteNavigator instead of starting an activity from this
            // fragment.
            RouteNavigator.INSTANCE.navigateToDefault();
        });
        root = fragment.getView();
        target = root == null ? null : root.findViewById(R.id.rly_privacy_policy);
        ((RelativeLayout)target).setOnClickListener((v) -> {
            RouteNavigator.INSTANCE.navigateToAlternate();
        });
        root = fragment.getView();
        target = root == null ? null : root.findViewById(R.id.rl_cancel);
        ((RelativeLayout)target).setOnClickListener((v) -> {
            Preconditions.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Activity activity = fragment.getActivity();
            fragment.startActivity(new Intent(activity, UnRegisterActivity.class));
        });
        root = fragment.getView();
        target = root == null ? null : root.findViewById(R.id.rly_user_feedback);
        ((RelativeLayout)target).setOnClickListener((v) -> {
            Preconditions.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fragment.startActivity(new Intent(fragment.getActivity(), FeedBackActivity.class));
        });
        root = fragment.getView();
        target = root == null ? null : root.findViewById(R.id.tv_title);
        // Tapping the title more than ten times opens the debug screen
        ((TextView)target).setOnClickListener((v) -> {
            Preconditions.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Taps 1 to 10 raise the count to 10. The 11th tap makes it 11, resets it to 0 and
            // opens TestDebugActivity, so another 11 taps are needed for the next launch.
            fragment.clickCount = fragment.clickCount+1;
            if (fragment.clickCount > 10) {
                fragment.clickCount = 0;
                fragment.startActivity(new Intent(fragment.getActivity(), TestDebugActivity.class));
            }

        });
        // The debug row is made visible here only when SystemUtils.isDebug() is true; otherwise
        // its visibility stays as the layout sets it.
        if (SystemUtils.isDebug()) {
            root = fragment.getView();
            target = root == null ? null : root.findViewById(R.id.activity_setting_debug_info);
            RelativeLayout debugLayout = (RelativeLayout) target;
            debugLayout.setVisibility(View.VISIBLE);
            debugLayout.setOnClickListener((v) -> {
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Preconditions.checkNotNullParameter(inflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The container is passed only so the root gets its layout params.
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired here rather than in onCreate because handleClick reads getView(),
        // which is set only after onCreateView has returned.
        this.handleClick();
    }

    public void _$_clearFindViewByIdCache() {
    }
}
