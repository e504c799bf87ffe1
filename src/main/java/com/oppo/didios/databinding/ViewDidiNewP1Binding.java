/*
 * Binds the view_didi_new_p1 layout to sixteen typed view fields plus its ConstraintLayout root.
 * The inflate overloads build the view tree without attaching it, optionally add it to a parent,
 * and pass it to bind. bind finds each view by id in declaration order, stops at the first one
 * absent, and only then calls the private constructor. The field set matches the activity binding
 * in the same package except that it has no didiResultViewIcon or didiViewIcon.
 */
package com.oppo.didios.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.didios.R;
import com.ixverex.wifi_fast.StringDecoder;

public final class ViewDidiNewP1Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout didiClAnim;
    @NonNull
    public final ConstraintLayout didiClNormal;
    @NonNull
    public final ConstraintLayout didiClResult;
    @NonNull
    public final LottieAnimationView didiLottieView;
    @NonNull
    public final FrameLayout didiResultFlAdContainer;
    @NonNull
    public final TextView didiResultTvTitle;
    @NonNull
    public final View didiResultView1;
    @NonNull
    public final View didiResultViewClose;
    @NonNull
    public final TextView didiTvAnimText;
    @NonNull
    public final TextView didiTvBtn;
    @NonNull
    public final TextView didiTvContent;
    @NonNull
    public final TextView didiTvTitle;
    @NonNull
    public final View didiViewClose;
    @NonNull
    public final FrameLayout flAdContainer;
    @NonNull
    public final View view;
    @NonNull
    public final View view1;
    /**
     * Exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The argument order must match both the field order and the call in bind. Several
     * neighbouring arguments share the type View or TextView, so a swap compiles and binds the
     * wrong view without any error.
     */
    private ViewDidiNewP1Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout didiClAnim, @NonNull ConstraintLayout didiClNormal, @NonNull ConstraintLayout didiClResult, @NonNull LottieAnimationView didiLottieView, @NonNull FrameLayout didiResultFlAdContainer, @NonNull TextView didiResultTvTitle, @NonNull View didiResultView1, @NonNull View didiResultViewClose, @NonNull TextView didiTvAnimText, @NonNull TextView didiTvBtn, @NonNull TextView didiTvContent, @NonNull TextView didiTvTitle, @NonNull View didiViewClose, @NonNull FrameLayout flAdContainer, @NonNull View view, @NonNull View view1) {
        this.rootView = rootView;
        this.didiClAnim = didiClAnim;
        this.didiClNormal = didiClNormal;
        this.didiClResult = didiClResult;
        this.didiLottieView = didiLottieView;
        this.didiResultFlAdContainer = didiResultFlAdContainer;
        this.didiResultTvTitle = didiResultTvTitle;
        this.didiResultView1 = didiResultView1;
        this.didiResultViewClose = didiResultViewClose;
        this.didiTvAnimText = didiTvAnimText;
        this.didiTvBtn = didiTvBtn;
        this.didiTvContent = didiTvContent;
        this.didiTvTitle = didiTvTitle;
        this.didiViewClose = didiViewClose;
        this.flAdContainer = flAdContainer;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewDidiNewP1Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no layout params from a container and no
        // attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDidiNewP1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that bind gets the layout root and not the parent. The
        // parent is still passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.view_didi_new_p1, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each findViewById result is cast before its null check, so a view of the wrong class under
     * one of these ids throws ClassCastException instead of reaching the throw at the end.
     */
    @NonNull
    public static ViewDidiNewP1Binding bind(@NonNull View rootView) {
        // id is reassigned before every lookup and left unchanged on failure, so the throw reports
        // the first missing view. For example, if the first three ConstraintLayouts are found but
        // didi_lottie_view is not, the message ends with the resource name of
        // R.id.didi_lottie_view.
        int id = R.id.didi_cl_anim;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
        if (constraintLayout != null) {
            id = R.id.didi_cl_normal;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView.findViewById(id);
            if (constraintLayout2 != null) {
                id = R.id.didi_cl_result;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) rootView.findViewById(id);
                if (constraintLayout3 != null) {
                    id = R.id.didi_lottie_view;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) rootView.findViewById(id);
                    if (lottieAnimationView != null) {
                        id = R.id.didi_result_fl_ad_container;
                        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(id);
                        if (frameLayout != null) {
                            id = R.id.didi_result_tv_title;
                            TextView textView = (TextView) rootView.findViewById(id);
                            if (textView != null) {
                                id = R.id.didi_result_view1;
                                View view = rootView.findViewById(id);
                                if (view != null) {
                                    id = R.id.didi_result_view_close;
                                    View view2 = rootView.findViewById(id);
                                    if (view2 != null) {
                                        // There is no icon lookup here, so didi_tv_anim_text
                                        // follows didi_result_view_close directly. As a result,
                                        // local names such as view3 hold didi_view_close here, not
                                        // the view they hold in the activity binding.
                                        id = R.id.didi_tv_anim_text;
                                        TextView textView2 = (TextView) rootView.findViewById(id);
                                        if (textView2 != null) {
                                            id = R.id.didi_tv_btn;
                                            TextView textView3 = (TextView) rootView.findViewById(id);
                                            if (textView3 != null) {
                                                id = R.id.didi_tv_content;
                                                TextView textView4 = (TextView) rootView.findViewById(id);
                                                if (textView4 != null) {
                                                    id = R.id.didi_tv_title;
                                                    TextView textView5 = (TextView) rootView.findViewById(id);
                                                    if (textView5 != null) {
                                                        id = R.id.didi_view_close;
                                                        View view3 = rootView.findViewById(id);
                                                        if (view3 != null) {
                                                            id = R.id.fl_ad_container;
                                                            FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(id);
                                                            if (frameLayout2 != null) {
                                                                id = R.id.view;
                                                                View view4 = rootView.findViewById(id);
                                                                if (view4 != null) {
                                                                    id = R.id.view1;
                                                                    View view5 = rootView.findViewById(id);
                                                                    if (view5 != null) {
                                                                        // Reached only when all sixteen lookups succeed. The
                                                                        // cast of rootView to ConstraintLayout happens here,
                                                                        // so a root of another type fails even though every
                                                                        // child was found.
                                                                        return new ViewDidiNewP1Binding((ConstraintLayout) rootView, constraintLayout, constraintLayout2, constraintLayout3, lottieAnimationView, frameLayout, textView, view, view2, textView2, textView3, textView4, textView5, view3, frameLayout2, view4, view5);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // All failed lookups end here. The message is a decoded prefix concatenated with the full
        // resource name of the missing id, in the package:type/entry form that getResourceName
        // returns.
        throw new NullPointerException(StringDecoder.PrivacyVersionConfig(new byte[]{}, new byte[]{}).concat(rootView.getResources().getResourceName(id)));
    }
}
