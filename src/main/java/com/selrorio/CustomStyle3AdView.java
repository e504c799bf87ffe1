/*
 * Fills AdViewBase's template getters for layout_custom_style_view3. Each present view is looked
 * up by id on rootView at every call, with no caching, and findViewById gives null for an absent
 * id rather than throwing. The title, extra and avatar getters return null, so the ad has no title
 * view.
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

/** The native ad template of the outside pop-up's result state (DiDiViewProduct1). */
public final class CustomStyle3AdView extends AdViewBase {

    public CustomStyle3AdView(Activity activity, ViewGroup adContainer) {
        super(activity, adContainer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_style_view3;
    }

    @Override
    public View getCloseView() {
        // Typed as View; AdViewBase's getDislikeView uses it only when it is an ImageView.
        return rootView.findViewById(R.id.view_ad_close);
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public TextView getDescView() {
        // The generic findViewById result is inferred as TextView, so a view of another class
        // under this id fails with ClassCastException at the return.
        return rootView.findViewById(R.id.tv_ad_desc);
    }

    @Override
    public TextView getSourceView() {
        return rootView.findViewById(R.id.tv_ad_source);
    }

    @Override
    public TextView getExtraView() {
        return null;
    }

    @Override
    public Button getCreativeButton() {
        return rootView.findViewById(R.id.btn_ad_creative);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public ImageView getAvatarView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        return rootView.findViewById(R.id.iv_ad_image);
    }

    @Override
    public TTMediaView getVideoView() {
        return rootView.findViewById(R.id.iv_ad_video);
    }

    @Override
    public RelativeLayout getLogoView() {
        return rootView.findViewById(R.id.tt_ad_logo);
    }
}
