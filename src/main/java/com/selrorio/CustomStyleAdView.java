/*
 * Binds a native ad to one fixed layout. The activity and container go to the base class, and each
 * getter looks up one child view of that container by id, passes it to Preconditions.check, and
 * casts it to the type the base class expects. The extra text, avatar and title slots are not part
 * of this layout and return null, so callers must handle null for those three.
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

/**
 * 自定义广告布局
 */
public final class CustomStyleAdView extends AdViewBase {

    /**
     * Both arguments go straight to AdViewBase; the inherited container field that every getter
     * searches is not assigned in this class.
     */
    public CustomStyleAdView(Activity activity, ViewGroup adContainer) {
        super(activity, adContainer);
    }

    @Override
    public int getLayoutId() {
        // Resource id of the layout whose child ids the getters below look up; renaming an id in
        // that layout requires changing the matching lookup here.
        return R.layout.layout_custom_style_view;
    }

    @Override
    public View getCloseView() {
        View view = container.findViewById(R.id.view_ad_close);
        Preconditions.check(view,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return view;
    }

    @Override
    public TextView getSourceView() {
        View view = container.findViewById(R.id.tv_ad_source);
        Preconditions.check(view,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        // The cast throws ClassCastException if the view with this id in the layout is not a
        // TextView.
        return (TextView) view;
    }

    @Override
    public TextView getDescView() {
        View view = container.findViewById(R.id.tv_ad_desc);
        Preconditions.check(view,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return (TextView) view;
    }

    @Override
    public ImageView getIconView() {
        View view = container.findViewById(R.id.iv_ad_icon);
        Preconditions.check(view,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return (ImageView) view;
    }

    @Override
    public RelativeLayout getLogoView() {
        // Despite the logo name, this slot is a RelativeLayout rather than an image view.
        View view = container.findViewById(R.id.tt_ad_logo);
        Preconditions.check(view,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return (RelativeLayout) view;
    }

    @Override
    public Button getCreativeButton() {
        View view = container.findViewById(R.id.btn_ad_creative);
        Preconditions.check(view,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return (Button) view;
    }

    @Override
    public TextView getExtraView() {
        return null;
    }

    @Override
    public ImageView getImageView() {
        View view = container.findViewById(R.id.iv_ad_image);
        Preconditions.check(view,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return (ImageView) view;
    }

    @Override
    public TTMediaView getVideoView() {
        // The id reads like an image view but is cast to TTMediaView, so the layout element with
        // this id must be that media view class.
        View view = container.findViewById(R.id.iv_ad_video);
        Preconditions.check(view,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return (TTMediaView) view;
    }

    @Override
    public ImageView getAvatarView() {
        return null;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    @Override
    public ViewGroup getAdContainer() {
        // Checks the container itself rather than one of its children.
        Preconditions.check(container,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        return container;
    }
}
