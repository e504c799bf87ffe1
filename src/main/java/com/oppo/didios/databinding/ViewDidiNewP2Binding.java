/*
 * Binds the layout view_didi_new_p2 to typed fields. Either inflate overload inflates the layout
 * with attachToRoot false, adds the root to the parent itself when asked, and passes the root to
 * bind. bind looks up fifteen children by id one after another, stopping at the first absent one
 * and throwing a NullPointerException that names that id's resource. When all are found it calls
 * the private constructor, so every binding that exists has every field set. The root must be a
 * ConstraintLayout because bind casts it.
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

/**
 * Instances come only from bind, since the constructor is private; each field is final and never
 * reassigned after construction.
 */
public final class ViewDidiNewP2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout didiClAnim;
    @NonNull
    public final ConstraintLayout didiClNormal;
    @NonNull
    public final ConstraintLayout didiClResult;
    /**
     * Typed as LottieAnimationView, so bind's cast requires the view under didi_lottie_view to be
     * that class; another class fails with ClassCastException rather than the NullPointerException
     * of an absent id.
     */
    @NonNull
    public final LottieAnimationView didiLottieView;
    /**
     * One of two FrameLayouts in the binding: this one is looked up by
     * didi_result_fl_ad_container, the other, flAdContainer, by fl_ad_container.
     */
    @NonNull
    public final FrameLayout didiResultFlAdContainer;
    @NonNull
    public final TextView didiResultTvTitle;
    /**
     * Held as plain View, so the layout may use any view class under this id without a cast
     * failing in bind; the same holds for the other View fields.
     */
    @NonNull
    public final View didiResultViewClose;
    @NonNull
    public final View didiResultViewIcon;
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
    public final View didiViewIcon;
    @NonNull
    public final FrameLayout flAdContainer;
    /**
     * Returned by getRoot; it is the view bind was given, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores the views without checking them; bind calls it only once every lookup has returned
     * non-null.
     */
    private ViewDidiNewP2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout didiClAnim, @NonNull ConstraintLayout didiClNormal, @NonNull ConstraintLayout didiClResult, @NonNull LottieAnimationView didiLottieView, @NonNull FrameLayout didiResultFlAdContainer, @NonNull TextView didiResultTvTitle, @NonNull View didiResultViewClose, @NonNull View didiResultViewIcon, @NonNull TextView didiTvAnimText, @NonNull TextView didiTvBtn, @NonNull TextView didiTvContent, @NonNull TextView didiTvTitle, @NonNull View didiViewClose, @NonNull View didiViewIcon, @NonNull FrameLayout flAdContainer) {
        this.rootView = rootView;
        this.didiClAnim = didiClAnim;
        this.didiClNormal = didiClNormal;
        this.didiClResult = didiClResult;
        this.didiLottieView = didiLottieView;
        this.didiResultFlAdContainer = didiResultFlAdContainer;
        this.didiResultTvTitle = didiResultTvTitle;
        this.didiResultViewClose = didiResultViewClose;
        this.didiResultViewIcon = didiResultViewIcon;
        this.didiTvAnimText = didiTvAnimText;
        this.didiTvBtn = didiTvBtn;
        this.didiTvContent = didiTvContent;
        this.didiTvTitle = didiTvTitle;
        this.didiViewClose = didiViewClose;
        this.didiViewIcon = didiViewIcon;
        this.flAdContainer = flAdContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewDidiNewP2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the new root is attached nowhere and gets no layout
        // params from a parent; the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDidiNewP2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout's own root, not the
        // parent; a given parent still supplies layout params, and attaching is done below by
        // hand.
        View root = inflater.inflate(R.layout.view_didi_new_p2, parent, false);
        // Requires a non-null parent when attachToParent is true; with a null parent this addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDidiNewP2Binding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up, so when a lookup fails the throw below
        // can name it. Example: if the layout lacks didi_lottie_view, the first three lookups
        // succeed and the fourth returns null. The nested ifs then all fall through with id equal
        // to R.id.didi_lottie_view, and that is the resource named in the exception.
        int id = R.id.didi_cl_anim;
        // findViewById searches the root and its descendants and returns null when none has the
        // id; casting that null does not throw, so the null test after each cast does the
        // checking.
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
                                id = R.id.didi_result_view_close;
                                View view = rootView.findViewById(id);
                                if (view != null) {
                                    id = R.id.didi_result_view_icon;
                                    View view2 = rootView.findViewById(id);
                                    if (view2 != null) {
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
                                                            id = R.id.didi_view_icon;
                                                            View view4 = rootView.findViewById(id);
                                                            if (view4 != null) {
                                                                id = R.id.fl_ad_container;
                                                                FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(id);
                                                                if (frameLayout2 != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the root itself is cast to ConstraintLayout here.
                                                                    return new ViewDidiNewP2Binding((ConstraintLayout) rootView, constraintLayout, constraintLayout2, constraintLayout3, lottieAnimationView, frameLayout, textView, view, view2, textView2, textView3, textView4, textView5, view3, view4, frameLayout2);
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
        // Reached only after a null lookup. getResourceName turns the id into its full
        // package:type/entry name, which is appended to a decoded prefix to form the message.
        throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(rootView.getResources().getResourceName(id)));
    }
}
