/*
 * Binds one native ad from a wrapper onto a layout supplied by a subclass. The constructor
 * inflates that layout and installs an image-based interaction listener. render then fills the
 * text and image views, chooses between the video media layout and a static main image, and wires
 * the dislike button. Last, it registers the views with the native ad SDK, which then reports show
 * and click events back here. Subclasses supply the layout id and each view through getters that
 * may return null; a missing view is skipped and passed to the view binder as id -1. Show and
 * click events are logged, reported with the pre-bid eCPM and forwarded to the wrapper's ad
 * callback.
 */
package com.selrorio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMVideoListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.gromore.model.GroMoreNativeAdLoader;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.toolstatics.ToolStatics;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdViewHolder implements AdRenderer {
    private Activity activity;
    protected ViewGroup rootView;
    protected NativeAdInteractionListener interactionListener;

    /**
     * The inflated root is not attached to parent, so the caller must add getRootView() to a
     * container itself. getLayoutId, and getMainImageView through initImageHolder, run here before
     * any subclass constructor body, so their overrides must not rely on subclass fields.
     */
    public NativeAdViewHolder(Activity activity, ViewGroup parent) {
        this.activity = activity;
        rootView = (ViewGroup) LayoutInflater.from(activity).inflate(getLayoutId(), parent, false);
        initImageHolder();
    }

    @Override
    public <T extends ViewGroup> T getRootView() {
        // The cast is unchecked: the caller chooses T, and a mismatched type fails with
        // ClassCastException where the result is assigned.
        return (T) rootView;
    }

    @Override
    public Context getContext() {
        // The same activity is used for image loading, the dislike dialog and view registration.
        return activity;
    }

    /**
     * Only one listener is kept; a later call replaces the image-based one set in the constructor.
     */
    protected void setInteractionListener(NativeAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void render(GMNativeAdWrapper adWrapper) {
        Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null wrapper leaves every view untouched and registers nothing.
        if (adWrapper == null) {
            return;
        }

        // Each id starts at -1, which is what the binder receives when the subclass has no such
        // view.
        int titleViewId = -1;
        TextView titleView = getTitleView();
        if (titleView != null) {
            titleViewId = titleView.getId();
            titleView.setText(adWrapper.getTitle());
        }

        int actionTextViewId = -1;
        TextView callToActionView = getCallToActionView();
        if (callToActionView != null) {
            actionTextViewId = callToActionView.getId();
            callToActionView.setText(adWrapper.getActionText());
        }


        int descriptionTextViewId = -1;
        TextView descriptionTextView = getDescriptionView();
        if (descriptionTextView != null) {
            // With no title view, the description view's id also serves as the title id; a layout
            // with only a description passes that one id as both titleId and descriptionTextId.
            if (titleViewId == -1) {
                titleViewId = descriptionTextView.getId();
            }
            descriptionTextViewId = descriptionTextView.getId();
            descriptionTextView.setText(adWrapper.getDescription());
        }

        int sourceViewId = -1;
        TextView sourceTextView = getSourceView();
        if (sourceTextView != null) {
            sourceViewId = sourceTextView.getId();
            sourceTextView.setText(adWrapper.getSource());
        }

        int adImageMode = adWrapper.getNativeAd().getAdImageMode();
        Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}) + adImageMode);
        // 5: video ad, shown in the media layout
        if (adImageMode == 5) {
            Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // For video, the media layout is shown and the main image is hidden; the video
            // listener only logs its events.
            FrameLayout adMediaViewLayout = getMediaLayout();
            if (adMediaViewLayout != null) {
                adMediaViewLayout.setVisibility(View.VISIBLE);
                adWrapper.getNativeAd().setVideoListener(new GMVideoListener() {
                    @Override
                    public void onVideoStart() {
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoPause() {
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoResume() {
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoCompleted() {
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onVideoError(AdError error) {
                        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
            ImageView adImageView = getMainImageView();
            if (adImageView != null) {
                adImageView.setVisibility(View.GONE);
            }
        } else {
            Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ImageView adImageView = getMainImageView();
            if (adImageView != null) {
                // Only the first image URL is used; when the list is null or empty, or that URL is
                // empty, the image view's visibility is left unchanged.
                String imageUrl = null;
                List<String> imageList = adWrapper.getImageUrls();
                if (imageList != null && imageList.size() > 0) {
                    imageUrl = imageList.get(0);
                }
                if (!StringUtils.isEmpty(imageUrl)) {
                    ImageLoader.loadImage(activity, adImageView, imageUrl);
                    adImageView.setVisibility(View.VISIBLE);
                }
            }
            // Outside video mode the media layout is hidden, so only the static image shows.
            FrameLayout adMediaViewLayout = getMediaLayout();
            if (adMediaViewLayout != null) {
                adMediaViewLayout.setVisibility(View.GONE);
            }
        }

        int iconViewId = -1;
        ImageView iconView = getIconView();
        if (iconView != null) {
            iconViewId = iconView.getId();
            // When the icon URL is null or empty, the first main image URL is used instead, if
            // there is one.
            String iconUrl = adWrapper.getIconUrl();
            if (TextUtils.isEmpty(iconUrl)) {
                List<String> imageList = adWrapper.getImageUrls();
                if (imageList != null && imageList.size() > 0) {
                    iconUrl = imageList.get(0);
                }
            }
            if (iconUrl != null) {
                ImageLoader.loadImage(activity, iconView, iconUrl);
            }
        }

        //封装好的广告关闭按钮
        ImageView dislikeView = getDislikeView();
        // Hidden by default and shown only when the ad offers a dislike option.
        if (dislikeView != null) {
            dislikeView.setVisibility(View.GONE);
            if (adWrapper.getNativeAd().hasDislike()) {
                dislikeView.setVisibility(View.VISIBLE);
                // The dialog is obtained once per render and captured by the click listener.
                final GMAdDislike gmAdDislike = adWrapper.getNativeAd().getDislikeDialog(activity);
                dislikeView.setVisibility(View.VISIBLE);
                dislikeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        gmAdDislike.showDislikeDialog();
                        // The callback is installed on every click. Choosing any reason removes
                        // all children of rootView, clearing the ad while keeping the root itself.
                        gmAdDislike.setDislikeCallback(new TTDislikeCallback() {
                            @Override
                            public void onSelected(int position, String value) {
                                rootView.removeAllViews();
                            }

                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onRefuse() {
                            }
                        });
                    }
                });
            }
        }

        // The button's id overrides actionTextViewId, so when both a call-to-action text view and
        // a button exist, the binder gets the button id. The button stays hidden when the action
        // text is empty.
        Button actionButtonView = getCallToActionButton();
        if (actionButtonView != null) {
            actionTextViewId = actionButtonView.getId();
            actionButtonView.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(adWrapper.getActionText())) {
                actionButtonView.setText(adWrapper.getActionText());
                actionButtonView.setVisibility(View.VISIBLE);
            }
        }

        // onBind runs after the views are filled, but before the SDK listener is set and the views
        // are registered.
        if (interactionListener != null) {
            interactionListener.onBind(activity, adWrapper);
        }
        // Each render replaces the ad's listener, and both callbacks use the adWrapper passed to
        // this call.
        adWrapper.getNativeAd().setNativeAdListener(new GMNativeAdListener() {

            @Override
            public void onAdClick() {
                Logger.logWarning(adWrapper.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The click is reported only when the show eCPM is known; the wrapper callback
                // fires either way.
                GMAdEcpmInfo bestEcpm = adWrapper.getNativeAd().getShowEcpm();
                if (null != bestEcpm) {
                    ToolStatics.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adWrapper.getAdUnitId(), null, bestEcpm.getPreEcpm());

                }
                if (adWrapper.getAdCallback() != null) {
                    adWrapper.getAdCallback().onAdClicked();
                }
            }

            @Override
            public void onAdShow() {
                Logger.logWarning(adWrapper.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                GMAdEcpmInfo bestEcpm = adWrapper.getNativeAd().getShowEcpm();
                if (bestEcpm != null) {
                    Logger.logWarning(StringDecoder.decode(new byte[]{}, new byte[]{})
                            + adWrapper.getAdUnitId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm.getAdNetworkPlatformId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm.getAdNetworkRitId()
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestEcpm.getPreEcpm());
                    // The winning network's details are stored through a static setter as the last
                    // shown ad, so the most recent show from any holder overwrites it. The
                    // platform id is converted to a string.
                    AdInfo adInfo = new AdInfo();
                    adInfo.setAdUnitId(adWrapper.getAdUnitId());
                    adInfo.setAdNetworkPlatformId(bestEcpm.getAdNetworkPlatformId() + "");
                    adInfo.setAdNetworkRitId(bestEcpm.getAdNetworkRitId());
                    adInfo.setPreEcpm(bestEcpm.getPreEcpm());
                    GroMoreNativeAdLoader.setLastAdInfo(adInfo);
                    ToolStatics.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), adWrapper.getAdUnitId(), null, bestEcpm.getPreEcpm());
                    AdEventReporter.reportPreEcpm(bestEcpm.getPreEcpm());

                }
                // The show callback fires whether or not the eCPM was available.
                if (adWrapper != null && adWrapper.getAdCallback() != null) {
                    adWrapper.getAdCallback().onAdShowed();
                }
            }
        });

        // The SDK gets the subclass's container, the clickable views and a creative list that
        // holds only the root view.
        ViewGroup containerView = getContainerView();
        List<View> clickViews = getClickableViews();
        // This local shadows the rootView field, but getRootView returns the same object.
        ViewGroup rootView = getRootView();
        List<View> creativeViews = new ArrayList<View>();
        creativeViews.add(rootView);
        // The binder reuses the inflated layout id. The main image, media and logo getters are
        // called again here, and each missing view maps to -1.
        GMViewBinder.Builder viewBinderBuilder = new GMViewBinder.Builder(getLayoutId())
                .titleId(titleViewId)
                .descriptionTextId(descriptionTextViewId)
                .mainImageId(getMainImageView() == null ? -1 : getMainImageView().getId())
                .iconImageId(iconViewId)
                .mediaViewIdId(getMediaLayout() == null ? -1 : getMediaLayout().getId())
                .callToActionId(actionTextViewId)
                .sourceId(sourceViewId)
                .logoLayoutId(getLogoView() == null ? -1 : getLogoView().getId());
        GMViewBinder viewBinder = viewBinderBuilder.build();
        // Registration comes last, so the binder sees every id and every setting made above.
        adWrapper.getNativeAd().registerView(activity, containerView, clickViews, creativeViews, viewBinder);

    }

    // Uses the main image view, if any, as the default interaction listener.
    protected void initImageHolder() {
        // With no main image view, interactionListener stays null, and render skips onBind unless
        // a subclass sets a listener itself.
        ImageView imageView = getMainImageView();
        if (imageView != null) {
            setInteractionListener(new ImageViewHolder(imageView));
        }
    }

    protected void addIfNotNull(List<View> list, View view) {
        if (view != null) {
            list.add(view);
        }
    }

    /**
     * The list follows a fixed order and leaves out null views, so it is empty when the subclass
     * supplies none. It includes the dislike and logo views. Subclasses can override it to narrow
     * what the SDK treats as clickable.
     */
    protected List<View> getClickableViews() {
        List<View> clickableViews = new ArrayList<>();
        addIfNotNull(clickableViews, getTitleView());
        addIfNotNull(clickableViews, getCallToActionView());
        addIfNotNull(clickableViews, getDescriptionView());
        addIfNotNull(clickableViews, getSourceView());
        addIfNotNull(clickableViews, getMainImageView());
        addIfNotNull(clickableViews, getIconView());
        addIfNotNull(clickableViews, getDislikeView());
        addIfNotNull(clickableViews, getCallToActionButton());
        addIfNotNull(clickableViews, getLogoView());
        return clickableViews;
    }

}
