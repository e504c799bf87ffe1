/*
 * Supplies the views an ad renderer fills in for one result-page layout: getLayoutId names the
 * layout resource, and each other getter either returns the container inherited from AdViewBase,
 * looks up one child of that container by resource id, or returns null. Avatar, title and
 * extra-text getters always return null, so callers get no view for those slots. Some lookups pass
 * through Checks.checkNotNull before returning, while the source, icon and button lookups are cast
 * and returned as found.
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

public final class AdResultPageView extends AdViewBase {
    @Override
    public ImageView getAvatarView() {
        return null;
    }

    @Override
    public ViewGroup getRootView() {
        // Returns the container itself; every child lookup below searches inside this same
        // container.
        ViewGroup viewGroup = this.container;
        Checks.checkNotNull(viewGroup, StringDecoder.decode(new byte[0], new byte[0]));
        return viewGroup;
    }

    @Override
    public TextView getTitleView() {
        return null;
    }

    public AdResultPageView(Activity activity, ViewGroup viewGroup) {
        super(activity, viewGroup);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_custom_style_result_page;
    }

    @Override
    public View getCloseView() {
        View findViewById = this.container.findViewById(R.id.view_ad_close);
        Checks.checkNotNull(findViewById, StringDecoder.decode(new byte[0], new byte[0]));
        return findViewById;
    }

    @Override
    public TextView getSourceView() {
        // No null check here: findViewById gives null when no view carries this id, and the cast
        // passes that null through to the caller.
        return (TextView) this.container.findViewById(R.id.tv_ad_source);
    }

    @Override
    public TextView getDescView() {
        View findViewById = this.container.findViewById(R.id.tv_ad_desc);
        Checks.checkNotNull(findViewById, StringDecoder.decode(new byte[0], new byte[0]));
        return (TextView) findViewById;
    }

    @Override
    public ImageView getIconView() {
        return (ImageView) this.container.findViewById(R.id.iv_ad_icon);
    }

    @Override
    public RelativeLayout getLogoView() {
        View findViewById = this.container.findViewById(R.id.tt_ad_logo);
        Checks.checkNotNull(findViewById, StringDecoder.decode(new byte[0], new byte[0]));
        return (RelativeLayout) findViewById;
    }

    @Override
    public Button getCreativeButton() {
        return (Button) this.container.findViewById(R.id.btn_ad_creative);
    }

    @Override
    public ImageView getImageView() {
        View findViewById = this.container.findViewById(R.id.iv_ad_image);
        Checks.checkNotNull(findViewById, StringDecoder.decode(new byte[0], new byte[0]));
        return (ImageView) findViewById;
    }

    @Override
    public TextView getExtraView() {
        return null;
    }

    @Override
    public TTMediaView getVideoView() {
        // The id is looked up like the image views but cast to TTMediaView, so a view of another
        // type under this id throws ClassCastException.
        View findViewById = this.container.findViewById(R.id.iv_ad_video);
        Checks.checkNotNull(findViewById, StringDecoder.decode(new byte[0], new byte[0]));
        return (TTMediaView) findViewById;
    }
}
