/*
 * A contract with no code of its own; AdViewBase implements it by forwarding each getter to a
 * template getter, for example getMainImageView to getImageView and getMediaLayout to
 * getVideoView.
 */
package com.selrorio;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A view that shows one native ad. The loader renders the ad into it and adds getView() to the
 * placement's container; NativeAdViewHolder binds the ad through the view getters below.
 */
public interface AdRenderer {

    void render(GMNativeAdWrapper adWrapper);

    View getView();

    Context getContext();

    <T extends ViewGroup> T getRootView();

    int getLayoutId();

    TextView getTitleView();

    TextView getDescriptionView();

    TextView getSourceView();

    TextView getCallToActionView();

    Button getCallToActionButton();

    ImageView getIconView();

    ImageView getMainImageView();

    FrameLayout getMediaLayout();

    /**
     * In AdViewBase this returns null unless the template's close view is an ImageView, so callers
     * must allow null.
     */
    ImageView getDislikeView();

    View getLogoView();

    ViewGroup getContainerView();
}
