/*
 * Drives a home screen made of a cleanup status card, a grid of menu shortcuts and a native ad. On
 * first visibility, onVisibleFirst fetches CleanHomeViewModel. initView then observes its
 * menu-item and clean-status LiveData, loadAd requests an ad into fl_ad_container, and
 * initBrocastReceiver registers a receiver that writes a percentage into the tv_desc view that
 * showMiddleLayout picked. Clean-status triples reach refreshCleanUI both from LiveData and from
 * the getJunkData callback, and the first element of each triple picks the card state.
 * onDestroyView releases the ad holder and the receiver that these steps left in fields.
 */
package com.ixverex.wifi_fast.module.cleanhome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.selrorio.AdRenderer;
import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.GMNativeAdWrapper;
import com.selrorio.AdResultPageView;
import com.selrorio.Checks;
import com.selrorio.CacheStore;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.selrorio.AdUnitIds;
import com.selrorio.MenuItem;
import kotlin.Triple;
import kotlin.Unit;
import com.selrorio.ViewModelUtils;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.ixverex.base.fragment.VisibilityFragment;
import com.selrorio.Logger;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.databinding.FragmentCleanHomeBinding;
import com.ixverex.wifi_fast.module.cleanhome.viewmodel.CleanHomeViewModel;

import java.util.Iterator;
import java.util.List;

public final class CleanHomeFragment extends VisibilityFragment<FragmentCleanHomeBinding> {
    /**
     * Set to true once in onVisibleFirst and never reset here, so onVisible does its reload work
     * only after the first-visibility setup has run.
     */
    private boolean isVisibleFirst;
    /**
     * The ad currently owned by this page; loadAd destroys any previous holder before replacing
     * it, and onDestroyView destroys it and clears the field.
     */
    private AdHolder mAdHolder;
    /**
     * Kept so onDestroyView can unregister exactly the receiver that initBrocastReceiver
     * registered; it is null before registration and after teardown.
     */
    private BroadcastReceiver mBatteyReceiver;
    private CleanHomeViewModel mCleanHomeViewModel;
    /**
     * Points at the tv_desc view of the menu row whose type is 5, so the receiver can update that
     * row in place; it stays null until showMiddleLayout has built such a row.
     */
    private TextView mTextDesc;

    /**
     * Registration needs a Context, so nothing is registered when the fragment is detached and
     * mBatteyReceiver stays null.
     */
    private final void initBrocastReceiver() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        this.mBatteyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context2, Intent intent) {
                // A null intent carries no extras, so there is nothing to compute.
                if (intent == null) {
                    return;
                }
                // The first extra defaults to 0 and the second to 100, so an intent missing both
                // yields 0 * 100 / 100 = 0 and shows "...0%".
                int keyedInt = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                int keyedInt2 = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
                // Integer math truncates, for example 37 * 100 / 50 = 74 and 1 * 100 / 3 = 33;
                // multiplying first keeps the result from collapsing to 0 for any value below the
                // divisor.
                int i = (keyedInt * 100) / keyedInt2;
                TextView textView = CleanHomeFragment.this.mTextDesc;
                // The target row may not have been built yet, or the list may hold no type-5 item,
                // in which case the update is dropped.
                if (textView != null) {
                    textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + "%");
                }
            }
        };
        // The receiver is registered against the host Context rather than the view, which is why
        // onDestroyView must unregister it through getContext().
        context.registerReceiver(this.mBatteyReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Uses getView() without a null check, so it must run only while the fragment's view exists,
     * as in the visibility callbacks.
     */
    private final void initView() {
        LiveData<Triple<Integer, String, String>> cleanLiveData;
        LiveData<List<MenuItem>> middleItemLiveData;
        CleanHomeViewModel cleanHomeViewModel = this.mCleanHomeViewModel;
        if (cleanHomeViewModel != null && (middleItemLiveData = cleanHomeViewModel.getMiddleItemLiveData()) != null) {
            // The menu list drives showMiddleLayout, and observing with the view lifecycle owner
            // stops delivery once the view is destroyed.
            middleItemLiveData.observe(getViewLifecycleOwner(), list -> onMiddleItemsChanged(this, list));
        }
        CleanHomeViewModel cleanHomeViewModel2 = this.mCleanHomeViewModel;
        if (cleanHomeViewModel2 != null) {
            // Asks the view model to produce the menu items; the result arrives through the
            // observer registered just above, which is why that observer is attached first.
            cleanHomeViewModel2.getMiddleItemData();
        }
        CleanHomeViewModel cleanHomeViewModel3 = this.mCleanHomeViewModel;
        if (cleanHomeViewModel3 != null && (cleanLiveData = cleanHomeViewModel3.getCleanLiveData()) != null) {
            // Status triples pushed through this LiveData take the same refreshCleanUI path as the
            // one-shot callback below.
            cleanLiveData.observe(getViewLifecycleOwner(), data -> onCleanDataChanged(this, data));
        }
        // 1 when at least five minutes have passed since the stored time
        int i = (System.currentTimeMillis() - CacheStore.getKeyedTime(StringDecoder.decode(new byte[]{}, new byte[]{}))) >= 300000L ? 1 : 0;
        // For example, if the stored time is two minutes old, 120000 < 300000 gives 0, so the else
        // branch shows the fixed finished state with a non-clickable button instead of starting a
        // new scan.
        if (i != 0) {
            ((LottieAnimationView) getView().findViewById(R.id.lottie_view)).setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            CleanHomeViewModel cleanHomeViewModel4 = this.mCleanHomeViewModel;
            if (cleanHomeViewModel4 != null) {
                // A one-argument function object handed to getJunkData; invoke unpacks the triple
                // and returns Unit, as Kotlin function types require.
                final class JunkDataCallback extends Lambda implements Function1 {
                    public final void onJunkDataChanged(Triple<Integer, String, String> data) {
                        Checks.checkNotNullParameter(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // the scan may end after the page's view is gone
                        if (CleanHomeFragment.this.getView() != null) {
                            CleanHomeFragment.this.refreshCleanUI(data);
                        }
                    }

                    @Override
                    public Object invoke(Object o) {
                        onJunkDataChanged((Triple) o);
                        return Unit.INSTANCE;
                    }

                    JunkDataCallback() {
                        super(1);
                    }
                }
                // The callback is only created and passed when the five-minute gap has elapsed, so
                // a recent run never triggers a new junk-data request from here.
                cleanHomeViewModel4.getJunkData(new JunkDataCallback());
            }
            ((TextView) getView().findViewById(R.id.tv_goto_clean)).setOnClickListener(view -> onGotoCleanClick(this, view));
        } else {
            ((LottieAnimationView) getView().findViewById(R.id.lottie_view)).setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_clean_title)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_clean_title)).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ((TextView) getView().findViewById(R.id.tv_clean_desc)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_goto_clean)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_goto_clean)).setClickable(false);
        }
        ((LottieAnimationView) getView().findViewById(R.id.lottie_view)).playAnimation();
    }

    /**
     * The empty and null lists are ignored, so the grid keeps whatever rows it already shows.
     */
    private static final void onMiddleItemsChanged(CleanHomeFragment fragment, List<MenuItem> list) {
        Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (list != null && !list.isEmpty()) {
            Checks.checkNotNullExpressionValue(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
            fragment.showMiddleLayout(list);
        }
    }

    /**
     * The observer forwards every emitted triple unchanged; the choice of card state is made in
     * refreshCleanUI.
     */
    private static final void onCleanDataChanged(CleanHomeFragment fragment, Triple<Integer, String, String> data) {
        Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullExpressionValue(data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        fragment.refreshCleanUI(data);
    }

    private static final void onGotoCleanClick(CleanHomeFragment fragment, View view) {
        Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Navigates with the fixed route code 4, unlike the menu rows, which pass their own item
        // type.
        RouteNavigator.INSTANCE.navigate(fragment.getContext(), 4, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns without loading when CacheStore.isAdsEnabled() is true; otherwise it tears down any
     * previous holder first, so repeated visibility does not leave several live ads.
     */
    private final void loadAd() {
        if (CacheStore.isAdsEnabled()) {
            return;
        }
        if (this.mAdHolder != null) {
            this.mAdHolder.destroy();
        }
        this.mAdHolder = new AdHolder();
        AdLoadConfig adLoadConfig = new AdLoadConfig();
        // Requests a native ad 331 wide with ad type 2 and the fl_ad_container view as its
        // container; the renderer factory builds the view the SDK fills.
        adLoadConfig.setWidth(331);
        adLoadConfig.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        adLoadConfig.setAdType(2);
        View view = getView();
        adLoadConfig.setContainer((ViewGroup) (view == null ? null : view.findViewById(R.id.fl_ad_container)));
        adLoadConfig.setRendererFactory((context, container, ad) -> createAdRenderer(this, context, container, ad));
        AdHolder adHolder = this.mAdHolder;
        if (adHolder != null) {
            // The unit id comes from AdUnitIds.getNativeAdUnit with the same type 2 as the config.
            adHolder.load(getActivity(), AdUnitIds.getNativeAdUnit(2), adLoadConfig, new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    View view = CleanHomeFragment.this.getView();
                    FrameLayout frameLayout = (FrameLayout) (view == null ? null : view.findViewById(R.id.fl_ad_container));
                    if (frameLayout != null) {
                        // Clears anything left in the container before show() renders the newly
                        // loaded ad into it.
                        frameLayout.removeAllViews();
                    }
                    AdHolder adHolder2 = CleanHomeFragment.this.mAdHolder;
                    if (adHolder2 != null) {
                        adHolder2.show(CleanHomeFragment.this.getActivity());
                    }
                }

                @Override
                public void onAdShowed() {
                    AdInfo adInfo;
                    super.onAdShowed();
                    View view = CleanHomeFragment.this.getView();
                    ((FrameLayout) view.findViewById(R.id.fl_ad_container)).setVisibility(View.VISIBLE);
                    AdHolder adHolder2 = CleanHomeFragment.this.mAdHolder;
                    if (adHolder2 == null) {
                        adInfo = null;
                    } else {
                        adInfo = adHolder2.getAdInfo();
                    }
                    // Without ad info there are no ad-unit or network ids to report, so nothing is
                    // sent.
                    if (adInfo == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        // A show is reported with false as the first argument and a click with
                        // true; each passes the unit id, network platform id, network placement id
                        // and pre-eCPM from the loaded ad.
                        AdEventReporter.report$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                    } else {
                        AdEventReporter.report$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                    }
                }

                @Override
                public void onAdClicked() {
                    AdInfo adInfo;
                    super.onAdClicked();
                    AdHolder adHolder2 = CleanHomeFragment.this.mAdHolder;
                    if (adHolder2 == null) {
                        adInfo = null;
                    } else {
                        adInfo = adHolder2.getAdInfo();
                    }
                    if (adInfo == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.report$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                    } else {
                        AdEventReporter.report$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                    }
                }
            });
        }
    }

    /**
     * Ignores the context and ad it receives and builds an AdResultPageView on the fragment's
     * activity for the given container.
     */
    private static final AdRenderer createAdRenderer(CleanHomeFragment fragment, Context context, ViewGroup container, GMNativeAdWrapper ad) {
        Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return new AdResultPageView(fragment.getActivity(), container);
    }

    /**
     * Picks one of three card states from data's first element: 1 fills title and description from
     * the second and third elements with the button disabled, 2 switches the animation and shows
     * fixed texts with the button disabled, and 3 shows the second element in the title and
     * enables the button. Any other value, including null, leaves the card unchanged.
     */
    private final void refreshCleanUI(Triple<Integer, String, String> data) {
        Integer type = data == null ? null : data.getFirst();
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), data.getFirst()));
        if (type != null && type.intValue() == 1) {
            ((TextView) getView().findViewById(R.id.tv_clean_title)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Object) (data == null ? null : (String) data.getSecond())) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_clean_title)).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ((TextView) getView().findViewById(R.id.tv_clean_desc)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Object) (data == null ? null : (String) data.getThird())) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_goto_clean)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_goto_clean)).setClickable(false);
        } else if (type != null && type.intValue() == 2) {
            ((LottieAnimationView) getView().findViewById(R.id.lottie_view)).setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_clean_title)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_clean_title)).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ((TextView) getView().findViewById(R.id.tv_clean_desc)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_goto_clean)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_goto_clean)).setClickable(false);
        } else if (type != null && type.intValue() == 3) {
            ((TextView) getView().findViewById(R.id.tv_clean_title)).setText(Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), data == null ? null : (String) data.getSecond()));
            ((TextView) getView().findViewById(R.id.tv_clean_title)).setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            ((TextView) getView().findViewById(R.id.tv_clean_desc)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_goto_clean)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ((TextView) getView().findViewById(R.id.tv_goto_clean)).setClickable(true);
        }
    }

    /**
     * Rebuilds the grid from scratch on every emission, so the old rows are removed before the new
     * ones are added.
     */
    private final void showMiddleLayout(List<MenuItem> middleData) {
        ((FlexboxLayout) getView().findViewById(R.id.fbl_mid_list)).removeAllViews();
        Iterator<MenuItem> it = middleData.iterator();
        int i = 0;
        while (it.hasNext()) {
            int i2 = i + 1;
            final MenuItem item = it.next();
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.i_clean_middle, (ViewGroup) getView().findViewById(R.id.fbl_mid_list), false);
            // Each row is sized by ViewModelUtils.toPixelsInt(160) by toPixelsInt(52); indexes 0
            // and 1 get a top margin and later rows a bottom margin, so in a four-item list the
            // first two get the top gap and the last two the bottom gap.
            if (i < 2) {
                ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewModelUtils.toPixelsInt(160), ViewModelUtils.toPixelsInt(52));
                marginLayoutParams.topMargin = ViewModelUtils.toPixelsInt(12);
                inflate.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams marginLayoutParams2 = new ViewGroup.MarginLayoutParams(ViewModelUtils.toPixelsInt(160), ViewModelUtils.toPixelsInt(52));
                marginLayoutParams2.bottomMargin = ViewModelUtils.toPixelsInt(12);
                inflate.setLayoutParams(marginLayoutParams2);
            }
            // The divider is hidden on indexes 1 and 3 and shown on 0, 2 and any later index.
            if (i == 1 || i == 3) {
                inflate.findViewById(R.id.view_divider).setVisibility(View.GONE);
            } else {
                inflate.findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
            }
            // If several items have type 5, the last one built wins, and the receiver updates only
            // that row.
            if (item.getType() == 5) {
                this.mTextDesc = (TextView) inflate.findViewById(R.id.tv_desc);
            }
            TextView textView = (TextView) inflate.findViewById(R.id.tv_desc);
            textView.setText(item.getDescription());
            // The description text takes one of two colors depending on whether the item is
            // enabled; the click listener is attached either way.
            if (item.isEnabled()) {
                textView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            } else {
                textView.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_icon);
            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_title);
            imageView.setImageResource(item.getIconRes());
            textView2.setText(item.getLabel());
            // The lambda captures this iteration's item, so each row navigates with its own type
            // and label.
            inflate.setOnClickListener(clicked -> onMiddleItemClick(this, item, clicked));
            ((FlexboxLayout) getView().findViewById(R.id.fbl_mid_list)).addView(inflate);
            i = i2;
        }
    }

    private static final void onMiddleItemClick(CleanHomeFragment fragment, MenuItem item, View it) {
        Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(item, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Passes the item's type as the route code and its label as a string; getLabel() must not
        // return null here.
        RouteNavigator.INSTANCE.navigate(fragment.getContext(), item.getType(), item.getLabel().toString());
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Runs the base teardown first, then releases the ad and the receiver that the
     * first-visibility setup created.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AdHolder adHolder = this.mAdHolder;
        if (adHolder != null) {
            adHolder.destroy();
        }
        // Clearing the field keeps a later loadAd from destroying this holder a second time.
        this.mAdHolder = null;
        Context context = getContext();
        // Without a Context the receiver cannot be unregistered, and the field is then left set.
        if (context != null) {
            BroadcastReceiver broadcastReceiver = this.mBatteyReceiver;
            if (broadcastReceiver != null) {
                context.unregisterReceiver(broadcastReceiver);
            }
            this.mBatteyReceiver = null;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Skips everything until onVisibleFirst has set the flag and fetched the view model, which
        // initView relies on.
        if (!this.isVisibleFirst) {
            return;
        }
        // Here the ad is reloaded before the card is rebuilt, the reverse of the first-visibility
        // order; neither step depends on the other.
        loadAd();
        initView();
    }

    @Override
    public void onVisibleFirst() {
        super.onVisibleFirst();
        Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag and the view model are set before initView so that its view-model calls and
        // later onVisible calls see them.
        this.isVisibleFirst = true;
        this.mCleanHomeViewModel = ViewModelUtils.getViewModel(this, CleanHomeViewModel.class);
        initView();
        loadAd();
        // The receiver is registered last, after initView has requested the menu items whose
        // type-5 row it will update.
        initBrocastReceiver();
    }

    @Override
    protected FragmentCleanHomeBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        Checks.checkNotNullParameter(inflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Inflates with attachToParent set to false, leaving the container to whoever places the
        // returned binding's root.
        FragmentCleanHomeBinding inflate = FragmentCleanHomeBinding.inflate(inflater, container, false);
        Checks.checkNotNullExpressionValue(inflate, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return inflate;
    }
}
