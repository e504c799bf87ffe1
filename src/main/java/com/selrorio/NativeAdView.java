/*
 * Binds a fixed layout's child views to the slots that the ad view base class asks for, looking
 * each one up by id in the inflated root view. Slots this layout lacks (source, description,
 * avatar and extra) return null. Most present views go through a Preconditions check before they
 * are cast to their slot type. Every getter reads the inherited rootView, so it must be set before
 * any getter is called.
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

public final class NativeAdView extends AdViewBase {

    public NativeAdView(Activity activity, ViewGroup viewGroup) {
        super(activity, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_style_view2;
    }

    @Override
    public View getCloseView() {
        // Unlike the icon and creative-button getters, this lookup goes through
        // Preconditions.checkNotNullExpressionValue before it is returned.
        View closeView = this.rootView.findViewById(R.id.view_ad_close);
        Preconditions.checkNotNullExpressionValue(
            closeView,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        return closeView;
    }

    @Override
    public TextView getSourceView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        // The layout's description TextView fills the title slot, while getDescView itself returns
        // null.
        View descView = this.rootView.findViewById(R.id.tv_ad_desc);
        Preconditions.checkNotNullExpressionValue(
            descView,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        return (TextView)descView;
    }

    @Override
    public TextView getDescView() {
        return null;
    }

    @Override
    public ImageView getIconView() {
        // This view is returned without a check, so a layout lacking this id hands null to the
        // caller, since findViewById returns null when nothing matches.
        return this.rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getAvatarView() {
        return null;
    }

    @Override
    public RelativeLayout getLogoView() {
        View logoView = this.rootView.findViewById(R.id.tt_ad_logo);
        Preconditions.checkNotNullExpressionValue(
            logoView,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        return (RelativeLayout)logoView;
    }

    @Override
    public TextView getExtraView() {
        return null;
    }

    @Override
    public Button getCreativeButton() {
        return this.rootView.findViewById(R.id.btn_ad_creative);
    }

    @Override
    public ImageView getImageView() {
        View imageView = this.rootView.findViewById(R.id.iv_ad_image);
        Preconditions.checkNotNullExpressionValue(
            imageView,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        return (ImageView)imageView;
    }

    @Override
    public TTMediaView getVideoView() {
        // The view found under iv_ad_video is cast to TTMediaView. The layout must declare that
        // view type under this id, or the cast throws ClassCastException.
        View videoView = this.rootView.findViewById(R.id.iv_ad_video);
        Preconditions.checkNotNullExpressionValue(
            videoView,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        return (TTMediaView)videoView;
    }

    @Override
    public ViewGroup getAdContainer() {
        // The container is the whole inflated root, not a child looked up by id.
        ViewGroup rootView = this.rootView;
        Preconditions.checkNotNullExpressionValue(
            rootView,
            StringDecoder.decode(
                new byte[]{},
                new byte[]{}
            )
        );
        return rootView;
    }
}
