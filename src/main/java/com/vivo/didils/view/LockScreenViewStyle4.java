/*
 * Builds a full-screen lock-screen view. show stores the activity, inflates a layout into this
 * container and then sets up its children and a fragment. initView restyles the top text for one
 * bottom-bar variant and wires the slide-to-unlock control so that a completed slide finishes the
 * stored activity. initFragment launches a coroutine on the activity's lifecycle scope that
 * creates the news-list fragment, keeps it in a field and hands it to jump, which adds it to the
 * fragment container.
 */
package com.vivo.didils.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.selrorio.BottomBarSettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import com.selrorio.Preconditions;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.blankj.utilcode.util.BarUtils;
import com.ixverex.wifi_fast.StringDecoder;
import com.vivo.didils.R;
import com.vivo.didils.fragment.BaiduNewsListFragment;

import java.text.SimpleDateFormat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LockScreenViewStyle4 extends ConstraintLayout{

    public static final Companion Companion = new Companion(null);
    /**
     * Set by the fragment coroutine; null until that coroutine has run.
     */
    private BaiduNewsListFragment baiduNewsListFragment;
    /**
     * Set only by show; the unlock callback reads it, so an unlock before show finishes nothing.
     */
    private FragmentActivity mActivity;
    private static final float normalSize = 14;
    /**
     * SimpleDateFormat is not thread-safe, so these formatters belong on the UI thread only.
     */
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
    @SuppressLint("SimpleDateFormat")
    private final SimpleDateFormat mHourFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));

    public LockScreenViewStyle4(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The margin change is posted to run on a later main-thread message rather than immediately;
     * style4_rootView must already be a child, or findViewById returns null and the call throws.
     */
    public final void addStatusBarHeight(){
        ((ConstraintLayout)findViewById(R.id.style4_rootView)).post(() -> applyStatusBarHeight(this));
    }

    private static final void applyStatusBarHeight(LockScreenViewStyle4 lockScreenViewStyle4) {
        Preconditions.checkNotNullParameter(lockScreenViewStyle4, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Height in pixels, applied unchanged as the top margin.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        Object layoutParams = ((ConstraintLayout)lockScreenViewStyle4.findViewById(R.id.style4_rootView)).getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The cast requires margin-capable params, which ConstraintLayout.LayoutParams are.
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
            marginLayoutParams.topMargin = statusBarHeight;
            ((ConstraintLayout)lockScreenViewStyle4.findViewById(R.id.style4_rootView)).setLayoutParams(marginLayoutParams);
        }
    }

    private final void initView() {
        Integer mode = BottomBarSettings.getVariant();
        int targetMode = BottomBarSettings.TARGET_MODE;
        // getVariant may return null, so the null check comes before the unboxed comparison.
        if (mode != null && mode == targetMode) {
            ((TextView)this.findViewById(R.id.ls_tv_top)).setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ((TextView)this.findViewById(R.id.ls_tv_top)).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }

        ((CustomSlideToUnlockView)this.findViewById(R.id.ls_view_close)).setCallBack(new CustomSlideToUnlockView.CallBack() {
            // Finishes the activity given to show.
            public void onUnlocked() {
                if (LockScreenViewStyle4.this.mActivity != null) {
                    Activity activity = LockScreenViewStyle4.this.mActivity;
                    if (activity != null) {
                        activity.finish();
                    }
                }

            }

            // Slide progress is ignored; only a completed unlock has an effect.
            public void onSlide(int position) {
            }
        });
        // updateTimeView currently has an empty body.
        this.updateTimeView();
    }

    @SuppressLint({""})
    public final void updateTimeView() {
    }

    private final void initData() {
    }

    private final void initListener() {
    }

    /**
     * Works only when the view's context is itself a FragmentActivity; any other context skips
     * fragment setup entirely.
     */
    private final void initFragment() {
        Context context = this.getContext();
        Object activity;
        if (context instanceof FragmentActivity) {
            activity = context;
        } else {
            activity = null;
        }

        if (activity == null) {
        } else {
            // A one-shot suspend body with no suspension point: label 0 is its only state, so it
            // creates the fragment, stores it, calls jump and returns Unit; any other label
            // throws.
            @DebugMetadata(c = "com.vivo.didils.view.LockScreenViewStyle4$initFragment$1",f = "LockScreenViewStyle4.kt",l = {},m = "invokeSuspend")
            final class InitFragmentAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                int label;

                @Override
                public final Object invokeSuspend(Object $result) {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    switch(this.label) {
                        case 0:
                            ResultKt.throwOnFailure($result);
                            BaiduNewsListFragment fragment = BaiduNewsListFragment.Companion.newInstance("", false);
                            LockScreenViewStyle4.this.baiduNewsListFragment = fragment;
                            LockScreenViewStyle4.this.jump(fragment);
                            return Unit.INSTANCE;
                        default:
                            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                InitFragmentAction(Continuation<? super InitFragmentAction> $completion) {
                    super(2, (Continuation) $completion);
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> $completion) {
                    // Each launch gets a fresh instance; the value argument is not used.
                    return (Continuation)(new InitFragmentAction((Continuation) $completion));
                }

                @Override
                public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
                    // invoke builds a new instance through create and runs its body with Unit as
                    // the initial result.
                    return ((InitFragmentAction) (Object) this.create(p1, p2)).invokeSuspend(Unit.INSTANCE);
                }
            }

            // lifecycleScope runs on the main dispatcher and is cancelled when the activity is
            // destroyed, so the fragment transaction happens on the UI thread or not at all.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitFragmentAction(null));
        }
    }

    private final void jump(final Fragment fragment) {
        // A fragment that is already added is left alone, so repeated calls add no duplicate.
        if (fragment.isAdded()) {
        } else {
            // Using the class name as the tag lets findFragmentByTag locate this fragment later.
            String tag = fragment.getClass().getName();
            Context context = this.getContext();
            if (context instanceof FragmentActivity) {
                LifecycleOwner owner = (LifecycleOwner)context;
                if (owner != null) {
                    androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity)owner).getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
                    // commitAllowingStateLoss permits the commit after the activity has saved its
                    // state, at the cost of the transaction being lost if the activity is later
                    // restored.
                    transaction.add(R.id.fragment_container, fragment, tag).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Order matters: the inflated view is added before initView, whose findViewById calls need
     * those children. Each call inflates and adds another copy of the layout.
     */
    public final void show(FragmentActivity activity) {
        Preconditions.checkNotNullParameter(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.mActivity = activity;
        // Inflating with a null root ignores the XML root's layout params; MATCH_PARENT params are
        // supplied on addView instead.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_lock_screen_style4, null);
        Preconditions.checkNotNullExpressionValue(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.initView();
        this.initData();
        this.initListener();
        this.initFragment();
    }

    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Carries no members; the public constructor's argument only tells it apart from the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
