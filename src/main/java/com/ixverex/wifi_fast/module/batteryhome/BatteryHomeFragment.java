/*
 * Runs a battery screen that shows the charge level, a grid of tool shortcuts and a native ad.
 * onVisibleFirst wires the ViewModel-backed grid and the saving button. onVisible registers the
 * charge receiver, reloads the ad and picks the before- or after-saving layout. Battery events
 * from the BatteryHub singleton are passed to one of three coroutine classes in this package,
 * which write into the binding through bindingOf. The receiver is unregistered in onInvisible, and
 * the ad holder is destroyed with the view. mAdHolder is shared by loadAd, its listener callbacks
 * and onDestroyView.
 */
package com.ixverex.wifi_fast.module.batteryhome;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Triple;
import com.selrorio.AdListener;
import com.selrorio.AdLoadConfig;
import com.selrorio.AdRenderer;
import com.selrorio.AdResultPageView;
import com.selrorio.BatteryHub;
import com.selrorio.BatteryUtils;
import com.selrorio.CacheStore;
import com.selrorio.AdUnitIds;
import com.selrorio.GMNativeAdWrapper;
import com.selrorio.ViewModelUtils;
import com.ixverex.base.fragment.VisibilityFragment;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.gromore.model.AdHolder;
import com.ixverex.gromore.model.AdInfo;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseHolder;
import com.ixverex.base.adapter.BaseRecycleViewAdapter;
import com.ixverex.wifi_fast.databinding.FragmentBatteryHomeBinding;
import com.ixverex.wifi_fast.module.batteryhome.receiver.ChargeReceiver;
import com.ixverex.wifi_fast.module.cleanhome.viewmodel.CleanHomeViewModel;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class BatteryHomeFragment extends VisibilityFragment<FragmentBatteryHomeBinding> {
    /**
     * The current ad. loadAd replaces it on every call, and onDestroyView destroys it and sets it
     * to null, so any callback that reads it must expect null.
     */
    private AdHolder mAdHolder;
    /**
     * Set in onVisibleFirst before initObserve runs. Until then it is null and initObserve does
     * nothing.
     */
    private CleanHomeViewModel mCleanHomeViewModel;

    // Lets the coroutine classes of this package reach the binding.
    public static final FragmentBatteryHomeBinding bindingOf(BatteryHomeFragment fragment) {
        return fragment.getBinding();
    }

    @Override
    protected FragmentBatteryHomeBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false for attachToParent leaves attaching the returned root to the fragment
        // framework.
        return FragmentBatteryHomeBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Returns at once when CacheStore.isAdsEnabled() is true. Otherwise it destroys any earlier
     * holder before building a new one, so repeated onVisible calls keep one holder alive at a
     * time.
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
        adLoadConfig.setWidth(331);
        adLoadConfig.setAdFormat(AdLoadConfig.FORMAT_NATIVE);
        adLoadConfig.setAdType(2);
        // The ad is drawn into flAdContainer, which onAdLoaded empties and onAdShowed makes
        // visible.
        adLoadConfig.setContainer(getBinding().flAdContainer);
        // The factory ignores context and nativeAdData and builds an AdResultPageView from the
        // fragment's activity and the given group.
        adLoadConfig.setRendererFactory((context, group, nativeAdData) -> createAdRenderer(this, context, group, nativeAdData));
        // The field is read into a local before the null check, the same way every callback here
        // reads it.
        AdHolder adHolder = this.mAdHolder;
        if (adHolder != null) {
            // The ad unit comes from AdUnitIds.getNativeAdUnit with the same 2 passed to setAdType
            // above.
            adHolder.load(getActivity(), AdUnitIds.getNativeAdUnit(2), adLoadConfig, new AdListener() {
                @Override
                public void onAdShowed() {
                    // Shows the container, then reports a show event (first argument false) with
                    // the ad's unit, network platform, rit id and pre-ECPM. Nothing is reported if
                    // the holder was destroyed or has no AdInfo.
                    super.onAdShowed();
                    BatteryHomeFragment.this.getBinding().flAdContainer.setVisibility(View.VISIBLE);
                    AdHolder adHolder2 = BatteryHomeFragment.this.mAdHolder;
                    AdInfo adInfo = adHolder2 == null ? null : adHolder2.getAdInfo();
                    if (adInfo == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.reportAdEvent$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                    } else {
                        AdEventReporter.reportAdEvent$default(false, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 65, null);
                    }
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Old views are removed so that views from an earlier load do not stack up in
                    // the container before the new ad is shown.
                    FrameLayout frameLayout = BatteryHomeFragment.this.getBinding().flAdContainer;
                    if (frameLayout != null) {
                        frameLayout.removeAllViews();
                    }
                    AdHolder adHolder2 = BatteryHomeFragment.this.mAdHolder;
                    if (adHolder2 != null) {
                        adHolder2.show(BatteryHomeFragment.this.getActivity());
                    }
                }

                @Override
                public void onAdClicked() {
                    // Reports a click event (first argument true) with the same ad fields as
                    // onAdShowed, and likewise skips reporting when the holder or its AdInfo is
                    // gone.
                    super.onAdClicked();
                    AdHolder adHolder2 = BatteryHomeFragment.this.mAdHolder;
                    AdInfo adInfo = adHolder2 == null ? null : adHolder2.getAdInfo();
                    if (adInfo == null) {
                        return;
                    }
                    if (CacheStore.isOptedOut()) {
                        AdEventReporter.reportAdEvent$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                    } else {
                        AdEventReporter.reportAdEvent$default(true, StringDecoder.decode(new byte[]{}, new byte[]{}), adInfo.getAdUnitId(), adInfo.getAdNetworkPlatformId(), adInfo.getAdNetworkRitId(), adInfo.getPreEcpm(), null, 64, null);
                    }
                }
            });
        }
    }

    /**
     * Builds the renderer used by the factory in loadAd.
     */
    private static final AdRenderer createAdRenderer(BatteryHomeFragment batteryHomeFragment, Context context, ViewGroup group, GMNativeAdWrapper nativeAdData) {
        return new AdResultPageView(batteryHomeFragment.getActivity(), group);
    }

    @Override
    public void onVisibleFirst() {
        // Order matters: initObserve reads mCleanHomeViewModel, so it must be assigned first, or
        // the null checks in initObserve skip both the observer and the data request.
        super.onVisibleFirst();
        initReceiver();
        this.mCleanHomeViewModel = ViewModelUtils.getViewModel(this, CleanHomeViewModel.class);
        initObserve();
        getBinding().tvGotoSaving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = BatteryHomeFragment.this.getContext();
                String strDecode = StringDecoder.decode(new byte[]{}, new byte[]{});
                // Opens route code 8 through RouteNavigator with the decoded string as its
                // argument.
                RouteNavigator.INSTANCE.navigate(context, 8, strDecode);
            }
        });
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Pairs with the unregister in onInvisible, so the receiver and listener are in place on
        // every visible phase. After that it refreshes the ad and the charge layout.
        initReceiver();
        loadAd();
        refreshChargeUI();
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Undoes the ChargeReceiver.register made by initReceiver.
        ChargeReceiver.unregister(getContext());
    }

    /**
     * Registers ChargeReceiver and installs a listener on the BatteryHub singleton. Each callback
     * launches a coroutine in the fragment's lifecycleScope on the main dispatcher, so binding
     * writes run on the UI thread and are cancelled with that lifecycle.
     */
    private final void initReceiver() {
        ChargeReceiver.register(getContext());
        BatteryHub.getInstance().setOnBatteryChangeListener(new BatteryHub.BatteryChangeListener() {
            @Override
            public void onConnectPower(int level) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(BatteryHomeFragment.this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ConnectPowerUpdate(BatteryHomeFragment.this, level, null));
            }

            @Override
            public void onDisconnectPower(int level) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(BatteryHomeFragment.this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new DisconnectPowerUpdate(BatteryHomeFragment.this, level, null));
            }

            @Override
            public void onChange(int level, boolean isCharging) {
                // isCharging is passed through; ChargingPercentUpdate changes nothing when it is
                // false.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(BatteryHomeFragment.this), Dispatchers.getMain(), CoroutineStart.DEFAULT, new ChargingPercentUpdate(isCharging, BatteryHomeFragment.this, level, null));
            }
        });
    }

    private final void refreshChargeUI() {
        // 300000 ms = 5 minutes
        if (System.currentTimeMillis() - CacheStore.getLastShownTime() >= 300000) {
            // Five minutes or more since CacheStore.getLastShownTime shows the before-saving
            // layout. For example, last shown 120000 ms ago gives 120000 < 300000, so the else
            // branch shows the after-saving layout instead.
            getBinding().topView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            getBinding().llBeforeSaving.setVisibility(View.VISIBLE);
            getBinding().llAfterSaving.setVisibility(View.GONE);
        } else {
            getBinding().topView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            getBinding().llBeforeSaving.setVisibility(View.GONE);
            getBinding().llAfterSaving.setVisibility(View.VISIBLE);
        }
        // Both labels get the same remaining-time text whichever layout is visible, so either
        // layout is already filled.
        getBinding().tvSaveTime.setText(BatteryUtils.formatRemainingTime(getContext()));
        getBinding().tvSaveTime2.setText(BatteryUtils.formatRemainingTime(getContext()));
    }

    private final void initObserve() {
        CleanHomeViewModel cleanHomeViewModel = this.mCleanHomeViewModel;
        if (cleanHomeViewModel != null) {
            // Each Triple holds an int used as an image resource, a title string and an int route
            // code; showMiddleLayout describes how each part is used.
            LiveData<List<Triple<Integer, String, Integer>>> middleItemLiveData2 = cleanHomeViewModel.getMiddleItemLiveData2();
            if (middleItemLiveData2 != null) {
                // Bound to the view lifecycle owner, so updates stop once the view is destroyed.
                middleItemLiveData2.observe(getViewLifecycleOwner(), list -> onToolItemsChanged(this, list));
            }
        }
        CleanHomeViewModel cleanHomeViewModel2 = this.mCleanHomeViewModel;
        if (cleanHomeViewModel2 != null) {
            // Called after the observer is attached, on the same ViewModel instance.
            cleanHomeViewModel2.getMiddleItemData2();
        }
    }

    private static final void onToolItemsChanged(BatteryHomeFragment batteryHomeFragment, List list) {
        // A null or empty list leaves the grid as it was.
        if (list == null || list.isEmpty()) {
            return;
        }
        batteryHomeFragment.showMiddleLayout(list);
    }

    private final void showMiddleLayout(List<Triple<Integer, String, Integer>> dataList) {
        // A new adapter, layout manager and item decoration are set on the list on each call. Item
        // ids are the positions, and each row uses item_mid_layout wrapped in BaseHolder.
        BaseRecycleViewAdapter<Triple<Integer, String, Integer>> baseRecycleViewAdapter = new BaseRecycleViewAdapter<Triple<Integer, String, Integer>>() {
            @Override
            public long getAdapterItemId(int position) {
                return position;
            }

            @Override
            protected RecyclerView.ViewHolder createVHolder(ViewGroup parent, int itemType) {
                View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mid_layout, parent, false);
                return new BaseHolder(viewInflate);
            }

            @Override
            protected void showItemView(RecyclerView.ViewHolder holder, int position) {
                List<Triple<Integer, String, Integer>> listData = getData();
                // Skips binding when the adapter has no data or the entry is null.
                final Triple<Integer, String, Integer> triple = listData == null ? null : listData.get(position);
                if (triple == null) {
                    return;
                }
                ((TextView) holder.itemView.findViewById(R.id.item_tv_mid_title)).setText(String.valueOf(triple.getFirst().intValue()));
                ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.item_iv_mid_icon);
                TextView textView = (TextView) holder.itemView.findViewById(R.id.item_tv_mid_item_title);
                // The first value of the Triple is used as the icon's drawable resource id.
                imageView.setImageResource(triple.getFirst().intValue());
                textView.setText(triple.getSecond());
                View view = holder.itemView;
                final BatteryHomeFragment batteryHomeFragment = BatteryHomeFragment.this;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View it) {
                        // The third value is the route code and the second, as a string, is its
                        // argument.
                        RouteNavigator.INSTANCE.navigate(batteryHomeFragment.getContext(), triple.getThird().intValue(), triple.getSecond().toString());
                    }
                });
            }
        };
        View view = getView();
        // The grid is looked up in the fragment's root view by id fbl_mid_list.
        RecyclerView recyclerView = view == null ? null : (RecyclerView) view.findViewById(R.id.fbl_mid_list);
        recyclerView.setAdapter(baseRecycleViewAdapter);
        // Three columns. This is the same 3 that the decoration below uses to find the first row.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view2, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view2, parent, state);
                // getChildAdapterPosition returns -1 (NO_POSITION) for a view that is no longer
                // bound, and that value also takes the < 3 branch.
                int childAdapterPosition = parent.getChildAdapterPosition(view2);
                RecyclerView.Adapter adapter = parent.getAdapter();
                // The item count is only used to check that an adapter is attached; if none is, no
                // offset is set.
                Integer numValueOf = adapter == null ? null : Integer.valueOf(adapter.getItemCount());
                if (numValueOf == null) {
                    return;
                }
                // first row of the 3-column grid gets bottom spacing, the rest top spacing
                if (childAdapterPosition < 3) {
                    // 10 is converted by ViewModelUtils.toPixelsInt. For example, position 1 gets
                    // bottom spacing and position 4 gets top spacing.
                    outRect.set(0, 0, 0, ViewModelUtils.toPixelsInt(10));
                } else {
                    outRect.set(0, ViewModelUtils.toPixelsInt(10), 0, 0);
                }
            }
        });
        // Data is handed over last, once the adapter, layout manager and decoration are all in
        // place.
        baseRecycleViewAdapter.setData(dataList);
    }

    @Override
    public void onDestroyView() {
        // After this runs, mAdHolder is null, so ad callbacks that arrive later find no holder and
        // return early.
        super.onDestroyView();
        AdHolder adHolder = this.mAdHolder;
        if (adHolder != null) {
            adHolder.destroy();
        }
        this.mAdHolder = null;
    }
}
