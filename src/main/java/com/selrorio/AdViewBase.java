/*
 * Adapts each template to the AdRenderer contract: the abstract getters name the template's own
 * views, and the AdRenderer getters forward to them. For example, getDescriptionView goes to
 * getDescView, getCallToActionButton to getCreativeButton, and getContainerView to getAdContainer,
 * which in turn calls getRootView. initImageHolder copies NativeAdViewHolder's rootView into
 * container and adContainer before letting the parent's setup continue, so getView and the
 * templates' lookups all see the inflated layout.
 */
package com.selrorio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.format.TTMediaView;

/**
 * Base of the app's native ad templates (AdResultPageView, CustomStyleAdView, CustomStyle3AdView,
 * CustomStyleFloatAdView, NativeAdView): a template names its layout and its views, and
 * NativeAdViewHolder inflates the layout and binds the ad to those views.
 */
public abstract class AdViewBase extends NativeAdViewHolder implements AdRenderer {
    // The inflated template: the templates name it container or adContainer, NativeAdViewHolder
    // names it rootView. Set before the first getter runs (see initImageHolder), so no initialiser.
    protected ViewGroup container;
    protected ViewGroup adContainer;

    public AdViewBase(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    protected void initImageHolder() {
        // Called from NativeAdViewHolder's constructor right after the layout is inflated.
        container = rootView;
        // A field initialiser on these fields, even = null, would run after the super constructor
        // returns and overwrite the values set here.
        adContainer = rootView;
        // Called after both fields are set, so anything the parent's setup reaches through the
        // getters finds them.
        super.initImageHolder();
    }

    public abstract View getCloseView();

    @Override
    public abstract TextView getTitleView();

    public abstract TextView getDescView();

    @Override
    public abstract TextView getSourceView();

    public abstract TextView getExtraView();

    public abstract Button getCreativeButton();

    @Override
    public abstract ImageView getIconView();

    public abstract ImageView getAvatarView();

    public abstract ImageView getImageView();

    public abstract TTMediaView getVideoView();

    @Override
    public abstract RelativeLayout getLogoView();

    /** The view that holds the whole ad; by default the inflated template. */
    public ViewGroup getAdContainer() {
        // CustomStyleFloatAdView overrides getRootView to return adContainer, so for that template
        // the container view comes from that field.
        return getRootView();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public TextView getDescriptionView() {
        return getDescView();
    }

    /** The templates show the action text on their creative button only. */
    @Override
    public TextView getCallToActionView() {
        return null;
    }

    @Override
    public Button getCallToActionButton() {
        return getCreativeButton();
    }

    @Override
    public ImageView getMainImageView() {
        return getImageView();
    }

    @Override
    public FrameLayout getMediaLayout() {
        // Returning a TTMediaView as a FrameLayout compiles only because TTMediaView is a
        // FrameLayout subclass; a template whose getVideoView gives null yields a null media
        // layout.
        return getVideoView();
    }

    /** The close view is the ad's dislike button when it is an image. */
    @Override
    public ImageView getDislikeView() {
        View close = getCloseView();
        // instanceof is false for null, so an absent close view and a non-image one both give
        // null; the close view is returned only when it is an ImageView.
        return close instanceof ImageView ? (ImageView) close : null;
    }

    @Override
    public ViewGroup getContainerView() {
        return getAdContainer();
    }
}
