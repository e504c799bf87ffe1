/*
 * Template for layout_custom_style_float_ad. Unlike CustomStyle3AdView, it searches adContainer,
 * the inflated root that AdViewBase.initImageHolder stores. The close, image, description, logo
 * and video lookups, and the root itself, go through Preconditions.checkNotNullExpressionValue
 * with a decoded label before being returned. The icon lookup skips that step and may return null,
 * and the title, source, avatar, creative button and extra getters always return null.
 */
package com.selrorio;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.format.TTMediaView;
import com.ixverex.gromore.R;
import com.ixverex.wifi_fast.StringDecoder;

public final class CustomStyleFloatAdView extends AdViewBase {
    public CustomStyleFloatAdView(Activity activity, ViewGroup viewGroup) {
        super(activity, viewGroup);
    }

    @Override // com.selrorio.AdViewBase
    public int getLayoutId() {
        return R.layout.layout_custom_style_float_ad;
    }

    @Override // com.selrorio.AdViewBase
    public View getCloseView() {
        View findViewById = this.adContainer.findViewById(R.id.view_ad_close);
        Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return findViewById;
    }

    @Override // com.selrorio.AdViewBase
    public ImageView getImageView() {
        // The check runs on the uncast View; the cast after it then fails with ClassCastException
        // only if the view under this id is not an ImageView.
        View findViewById = this.adContainer.findViewById(R.id.iv_ad_image);
        Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (ImageView) findViewById;
    }

    @Override // com.selrorio.AdViewBase
    public ImageView getIconView() {
        // Unlike the other lookups, this one has no check, so an absent iv_ad_icon gives null
        // straight to the caller.
        return (ImageView) this.adContainer.findViewById(R.id.iv_ad_icon);
    }

    @Override // com.selrorio.AdViewBase
    public TextView getDescView() {
        View findViewById = this.adContainer.findViewById(R.id.tv_ad_desc);
        Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TextView) findViewById;
    }

    @Override // com.selrorio.AdViewBase
    public TextView getTitleView() {
        return null;
    }

    @Override // com.selrorio.AdViewBase
    public TextView getSourceView() {
        return null;
    }

    @Override // com.selrorio.AdViewBase
    public RelativeLayout getLogoView() {
        View findViewById = this.adContainer.findViewById(R.id.tt_ad_logo);
        Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (RelativeLayout) findViewById;
    }

    @Override // com.selrorio.AdViewBase
    public ImageView getAvatarView() {
        return null;
    }

    @Override // com.selrorio.AdViewBase
    public Button getCreativeButton() {
        // With no creative button, AdViewBase's getCallToActionButton returns null for this
        // template, and getCallToActionView is null too.
        return null;
    }

    @Override // com.selrorio.AdViewBase
    public TextView getExtraView() {
        return null;
    }

    @Override // com.selrorio.AdViewBase
    public TTMediaView getVideoView() {
        View findViewById = this.adContainer.findViewById(R.id.iv_ad_video);
        Preconditions.checkNotNullExpressionValue(findViewById, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (TTMediaView) findViewById;
    }

    /**
     * Overrides the generic getRootView with a ViewGroup result; since AdViewBase.getAdContainer
     * and getContainerView go through getRootView, they also return adContainer for this template.
     */
    @Override // com.selrorio.AdViewBase
    public ViewGroup getRootView() {
        ViewGroup viewGroup = this.adContainer;
        Preconditions.checkNotNullExpressionValue(viewGroup, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return viewGroup;
    }
}
