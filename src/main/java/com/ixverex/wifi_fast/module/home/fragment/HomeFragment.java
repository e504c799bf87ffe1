/*
 * Shows nearby Wi-Fi networks and related shortcuts on the home screen. On first visibility it
 * configures and starts the shared WiFiModule, builds the network list and refresh button,
 * subscribes to the view model and starts a scan. Scan callbacks store each result in wifiList and
 * pass it to refreshUI, which switches between the list and an empty layout, fills the
 * connected-network header and shows a tip banner picked from cached timestamps. Tapping a network
 * either navigates onward, connects with a cached value, or asks for input before the view model
 * connects. The fragment stays on the default EventBus from onCreate to onDestroy so location
 * events can restart scanning, and it removes its scan listener and destroys the module in
 * onDestroyView.
 */
package com.ixverex.wifi_fast.module.home.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.AfterLocationEvent;
import com.selrorio.CacheStore;
import com.selrorio.Checks;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import com.selrorio.ConnectState;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import com.selrorio.ImeiHelper;
import kotlin.jvm.internal.Lambda;
import com.selrorio.LinkTipDialog;
import kotlin.collections.CollectionsKt;
import com.selrorio.LocationRequestEvent;
import com.selrorio.OnDialogItemClickListener;
import com.selrorio.OnRecycleViewCellClickListener;
import com.selrorio.PasswordInputDialog;
import com.selrorio.ScanError;
import com.selrorio.ScanListener;
import com.selrorio.ScanResultListener;
import com.selrorio.ScanType;
import com.selrorio.StringUtilsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Triple;
import kotlin.Unit;
import com.selrorio.ViewModelUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SpanUtils;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.tencent.mmkv.MMKV;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.ixverex.base.fragment.VisibilityFragment;
import com.ixverex.base.utils.RouteNavigator;
import com.ixverex.base.view.textview.FakeBoldTextView;
import com.ixverex.toolstatics.AdEventReporter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseHolder;
import com.ixverex.base.adapter.BaseRecycleViewAdapter;
import com.ixverex.wifi_fast.databinding.FragmentHomeBinding;
import com.ixverex.wifi_fast.module.home.adapter.WifiAdapter;
import com.ixverex.wifi_fast.module.home.viewmodel.HomeViewModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import com.darklycoder.wifitool.lib.WiFiModule;
import com.darklycoder.wifitool.lib.WiFiConfig;

/**
 * 首页
 */
public final class HomeFragment extends VisibilityFragment<FragmentHomeBinding> {
    /**
     * Key for this fragment's listener in WiFiModule. scanWifi adds the listener under it and
     * onDestroyView removes it by the same key, so both must use this one value.
     */
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Looked up again on every showTipLayout call. It is hidden when getCurTipType reports type -1
     * and shown otherwise.
     */
    private View viewTipsLayout;
    /**
     * Created in initUI and set on recycle_view. refreshUI pushes wifiList into it, so the click
     * listener's position lines up with wifiList.
     */
    private WifiAdapter mWifiAdapter;
    /**
     * Set in onAttach. checkWifiEnabled and showEmptyLayout return without doing anything while it
     * is null.
     */
    private Context mContext;
    /**
     * Assigned in onVisibleFirst before initUI and initObserver run. Until then the observers are
     * not registered and the connect callbacks skip the linkWiFi call.
     */
    private HomeViewModel mHomeViewModel;
    /**
     * Set to true only as the last step of onVisibleFirst.
     */
    private boolean hasInit;

    /**
     * Holds the view inflated from the view_no_wifi stub, not the ViewStub itself. showEmptyLayout
     * makes it visible and hideEmptyLayout makes it gone.
     */
    private View viewStub;
    public static final Companion Companion = new Companion(null);

    /**
     * The latest scan result, replaced through setWifiList by both scan callbacks. The list cell
     * click listener indexes into it with the clicked position.
     */
    private List<WiFiScanInfo> wifiList;

    /**
     * Grid adapter whose items are (icon resource id, title, route id) triples. A tap navigates
     * through RouteNavigator with the route id and the title.
     */
    private BaseRecycleViewAdapter<Triple<? extends Integer, ? extends String, ? extends Integer>> midAdapter = new BaseRecycleViewAdapter<Triple<? extends Integer, ? extends String, ? extends Integer>>() {
        @Override
        protected RecyclerView.ViewHolder createVHolder(ViewGroup viewGroup, int i) {
            Checks.checkNotNullParameter(viewGroup, StringDecoder.decode(new byte[]{}, new byte[]{}));
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_home_middle, viewGroup, false);
            Checks.checkNotNullExpressionValue(inflate, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return new BaseHolder(inflate);
        }

        @Override
        protected void showItemView(RecyclerView.ViewHolder viewHolder, int i) {
            Checks.checkNotNullParameter(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List data = getData();
            // getData() may be null. A null list or a null entry leaves the holder unbound for
            // that position.
            Triple<Integer, String, Integer> triple = data == null ? null : (Triple) data.get(i);
            if (triple == null) {
                return;
            }
            View view = viewHolder.itemView;
            ((ImageView) (view == null ? null : view.findViewById(R.id.item_iv_icon))).setImageResource(((Number) triple.getFirst()).intValue());
            View view2 = viewHolder.itemView;
            ((TextView) (view2 == null ? null : view2.findViewById(R.id.item_tv_mid_title))).setText(((String) triple.getSecond()).toString());
            View view3 = viewHolder.itemView;
            final HomeFragment homeFragment = HomeFragment.this;
            final Triple<Integer, String, Integer> triple2 = triple;
            // The triple is captured per bind, so a recycled holder always navigates with the item
            // it was last bound to.
            view3.setOnClickListener(view1 -> {
                Checks.checkNotNullParameter(homeFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Checks.checkNotNullParameter(triple2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                RouteNavigator.INSTANCE.navigate(homeFragment.getContext(), triple2.getThird().intValue(), triple2.getSecond().toString());
            });
        }

        @Override
        public long getAdapterItemId(int i) {
            // Stable ids are simply the adapter positions.
            return i;
        }
    };
    /**
     * Built lazily by the first startIncreasingAnim call and reused on every later call.
     */
    private ObjectAnimator ringAnimator;

    /**
     * Checks three cached timestamps in a fixed order against the same 600000 ms window, and the
     * first one for which isExpired returns true decides the result. Start time gives type 2,
     * first install time gives type 1 and last check time gives type 0, each with a title string
     * and a button label. For example, if the start-time check fails but the install-time check
     * passes, the result is type 1. If no check passes, the result is (-1, "", ""), which
     * showTipLayout reads as "hide the banner".
     */
    private final Triple<Integer, String, String> getCurTipType() {
        CacheStore cacheStore = CacheStore.INSTANCE;
        if (cacheStore.isExpired(CacheStore.getStartTime(),  600000L)) {
            return new Triple<>(2, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (cacheStore.isExpired(CacheStore.getFirstInstallTime(), 600000L)) {
            return new Triple<>(1, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (cacheStore.isExpired(CacheStore.getLastCheckTime(),  600000L)) {
            return new Triple<>(0, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return new Triple<>(-1, "", "");
    }

    /**
     * Reverses showEmptyLayout: it hides the inflated no-Wi-Fi view and the empty scroll view and
     * shows the list. Each lookup is null-checked, so views that cannot be found, including when
     * getView() is null, are skipped.
     */
    private final void hideEmptyLayout() {
        View view = this.viewStub;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = getView();
        NestedScrollView nestedScrollView = (NestedScrollView) (view2 == null ? null : view2.findViewById(R.id.empty_scroll_view));
        if (nestedScrollView != null) {
            nestedScrollView.setVisibility(View.GONE);
        }
        View view3 = getView();
        RecyclerView recyclerView = (RecyclerView) (view3 == null ? null : view3.findViewById(R.id.recycle_view));
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs in this order: link observer, an immediate scanWifi, the middle-item observer, and
     * finally the middle-item data request. Both observers are bound to the view lifecycle owner,
     * so they stop when the view is destroyed.
     */
    private final void initObserver() {
        HomeViewModel homeViewModel = this.mHomeViewModel;
        if (homeViewModel != null) {
            LiveData<Boolean> linkLive = homeViewModel.getLinkLive();
            if (linkLive != null) {
                final HomeFragment homeFragment = this;
                linkLive.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public final void onChanged(Boolean t) {
                        onLinkChanged(homeFragment, t);
                    }
                });
            }
        }
        scanWifi();
        HomeViewModel homeViewModel3 = this.mHomeViewModel;
        if (homeViewModel3 != null) {
            LiveData<List<Triple<Integer, String, Integer>>> middleItemLiveData = homeViewModel3.getMiddleItemLiveData();
            if (middleItemLiveData != null) {
                final HomeFragment homeFragment2 = this;
                middleItemLiveData.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public final void onChanged(Object obj) {
                        Checks.checkNotNullParameter(homeFragment2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null or empty list is ignored, so the middle grid keeps whatever it
                        // last showed.
                        if (!(obj != null && !((List) obj).isEmpty())) {
                            return;
                        }
                        Checks.checkNotNullExpressionValue((List) obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        homeFragment2.showMiddleLayout((List) obj);
                    }
                });
            }
        }

        HomeViewModel homeViewModel2 = this.mHomeViewModel;
        if (homeViewModel2 != null) {
            homeViewModel2.getMiddleItemData();
        }
    }

    /**
     * The emitted Boolean is never read. Every emission, true or false, launches one coroutine in
     * the fragment's lifecycleScope. That coroutine waits 1000 ms and then runs
     * ScanWifiSuspendLambda on the main dispatcher, and it is cancelled along with the scope.
     */
    private static final void onLinkChanged(final HomeFragment fragment, Boolean it) {
        Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        @DebugMetadata(c = "com.ixverex.wifi_fast.module.home.fragment.HomeFragment$initObserver$1$1", f = "HomeFragment.kt", l = {142, 143}, m = "invokeSuspend")

        final class DelayedScanLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            int label;

            @Override
            public final Object invokeSuspend(Object obj) {
                Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();

                // Trace: on the first call label is 0, so it becomes 1 and delay starts. If delay
                // suspends, the marker is returned. On resume with label 1, execution falls
                // through to withContext with label set to 2. On resume with label 2, it returns
                // Unit.
                int i = this.label;
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        ResultKt.throwOnFailure(obj);
                        return Unit.INSTANCE;
                    }
                    ResultKt.throwOnFailure(obj);
                } else {
                    ResultKt.throwOnFailure(obj);
                    // The label must be updated before the suspending call, so that resumption
                    // enters the right branch instead of repeating the delay.
                    this.label = 1;
                    if (DelayKt.delay(1000L, this) == coroutineSuspended) {
                        return coroutineSuspended;
                    }
                }

                MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                ScanWifiSuspendLambda block = new ScanWifiSuspendLambda(fragment, null);
                this.label = 2;
                if (BuildersKt.withContext(dispatcher, block, this) == coroutineSuspended) {
                    return coroutineSuspended;
                }
                return Unit.INSTANCE;
            }

            DelayedScanLambda(Continuation<? super DelayedScanLambda> completion) {
                super(2, (Continuation) completion);
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
                // Each invocation gets a fresh instance, so every launch has its own label
                // starting at 0.
                return (Continuation<Unit>) (Continuation) new DelayedScanLambda((Continuation) completion);
            }

            @Override
            public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
                return ((DelayedScanLambda) (Object) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }

        // CoroutineStart.DEFAULT schedules the block at once. An empty context leaves
        // lifecycleScope's own dispatcher and job in charge.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DelayedScanLambda(null));
    }

    /**
     * Must run once, before initObserver. A ViewStub can be inflated only once and is then
     * replaced in the hierarchy, so a second call would find no stub and set viewStub to null.
     */
    private final void initUI() {
        View view = getView();
        ViewStub viewStub = (ViewStub) (view == null ? null : view.findViewById(R.id.view_no_wifi));
        this.viewStub = viewStub == null ? null : viewStub.inflate();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        WifiAdapter wifiAdapter = new WifiAdapter();
        // i is a position into wifiList and i2 selects the action. 1 means connect or open, 2
        // means the free-Wi-Fi tip dialog, and any other value does nothing.
        wifiAdapter.setOnRecycleViewCellClickListener(new OnRecycleViewCellClickListener() {
            @Override
            public void onCellClick(View view, int i, int i2) {
                List wifiList = HomeFragment.this.getWifiList();
                WiFiScanInfo wiFiScanInfo2 = wifiList == null ? null : (WiFiScanInfo) wifiList.get(i);
                if (wiFiScanInfo2 == null) {
                    return;
                }
                if (i2 != 1) {
                    if (i2 == 2) {
                        HomeFragment.this.showFreeWifiDialog(wiFiScanInfo2);
                    }
                } else {
                    FragmentActivity activity = HomeFragment.this.getActivity();
                    if (activity != null) {
                        HomeFragment homeFragment = HomeFragment.this;
                        // If the device is already connected to this SSID, it navigates to a route
                        // and reports an event. Otherwise it goes through showDialog to connect.
                        if (WifiUtils.withContext(activity).isWifiConnected(wiFiScanInfo2.scanResult.SSID)) {
                            ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
                            AdEventReporter.report(
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                                    null, 
                                    16, 
                                    null
                            );
                        } else {
                            homeFragment.showDialog(wiFiScanInfo2);
                        }
                    }
                }
            }
        });
        this.mWifiAdapter = wifiAdapter;
        View view2 = getView();
        RecyclerView recyclerView = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.recycle_view));
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(this.mWifiAdapter);
        }
        View view3 = getView();
        ImageView imageView = (ImageView) (view3 == null ? null : view3.findViewById(R.id.img_refresh));
        final HomeFragment homeFragment = this;
        // Reports the tap, restarts the refresh animation, then starts a new scan, whose results
        // arrive through the scanWifi callbacks.
        imageView.setOnClickListener(view4 -> {
            Checks.checkNotNullParameter(homeFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdEventReporter.report(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    null, 
                    16, null);
            homeFragment.startIncreasingAnim();
            homeFragment.scanWifi();
        });
    }

    /**
     * Gets the WifiManager through a system service lookup and shows the empty layout only when
     * Wi-Fi is disabled. When Wi-Fi is on, it changes nothing, so it never hides an empty layout
     * on its own.
     */
    private final void checkWifiEnabled() {
        Object systemService;
        WifiManager wifiManager = null;
        Context context = this.mContext;
        if (context == null) {
            systemService = null;
        } else {
            systemService = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (systemService instanceof WifiManager) {
            wifiManager = (WifiManager) systemService;
        }
        if (wifiManager == null) {
            return;
        }

        if (!wifiManager.isWifiEnabled()) {
            showEmptyLayout();
        }
    }

    /**
     * Called from the scan listener's onNoWifi. It hides the list, shows the empty layout,
     * switches the signal icon to the off image, sets the connection label and hides the network
     * name.
     */
    private final void noWifiUi() {
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.recycle_view));
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        showEmptyLayout();
        View view2 = getView();
        ImageView imageView = (ImageView) (view2 == null ? null : view2.findViewById(R.id.img_wifi_signal_logo));
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.home_wifi_signal_off);
        }
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_connect_flag))).setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        View view4 = getView();
        ((TextView) (view4 == null ? null : view4.findViewById(R.id.tv_wifi_name))).setVisibility(View.GONE);
    }

    /**
     * Returns at once while the fragment is not visible. Results that arrive then are kept in
     * wifiList but are not drawn until a later refresh. The emptiness check reads the field, while
     * the connected-network search reads the parameter. From the scan callbacks both are the same
     * list, because setWifiList runs first.
     */
    private final void refreshUI(List<WiFiScanInfo> list) {
        if (!isVisible()) {
            return;
        }
        checkWifiEnabled();
        List<WiFiScanInfo> list2 = this.wifiList;
        // A null or empty result shows the empty layout and stops. The header is not reset here.
        if (!(list2 != null && (list2.isEmpty() ^ true))) {
            showEmptyLayout();
            return;
        }
        // The tip banner is recomputed on each non-empty refresh, since its timestamps may have
        // expired since the last time.
        showTipLayout();
        hideEmptyLayout();
        WifiAdapter wifiAdapter = this.mWifiAdapter;
        if (wifiAdapter != null) {
            wifiAdapter.setData(this.wifiList);
        }
        if (list == null) {
            return;
        }
        // Finds the first entry whose connectType equals ConnectState.CONNECTED. If no entry
        // matches, the header keeps its previous content.
        Iterator<WiFiScanInfo> it = list.iterator();
        WiFiScanInfo wiFiScanInfo = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if (((WiFiScanInfo) next).connectType == ConnectState.CONNECTED.type) {
                    wiFiScanInfo = (WiFiScanInfo) next;
                    break;
                }
            } else {
                break;
            }
        }
        WiFiScanInfo wiFiScanInfo2 = wiFiScanInfo;
        if (wiFiScanInfo2 == null) {
            return;
        }
        View view = getView();
        TextView textView = (TextView) (view == null ? null : view.findViewById(R.id.tv_wifi_name));
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
        View view2 = getView();
        TextView textView2 = (TextView) (view2 == null ? null : view2.findViewById(R.id.tv_wifi_name));
        if (textView2 != null) {
            textView2.setText(wiFiScanInfo2.scanResult.SSID);
        }
        View view3 = getView();
        TextView textView3 = (TextView) (view3 == null ? null : view3.findViewById(R.id.tv_connect_flag));
        if (textView3 != null) {
            textView3.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        View view4 = getView();
        ImageView imageView = (ImageView) (view4 != null ? view4.findViewById(R.id.img_wifi_signal_logo) : null);
        if (imageView != null) {
            imageView.setImageResource(R.mipmap.home_wifi_signal_on);
        }
        // Stores the connected network's SSID in the default MMKV instance under a fixed key,
        // overwriting the previous value on every refresh that finds a connected entry.
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), wiFiScanInfo2.scanResult.SSID);
    }

    /**
     * Every call adds a listener under TAG and starts a new scan. Results can arrive through
     * onResult on the listener, for TYPE_SCAN only, or through onScanResult on the scan callback.
     * Both store the list and then refresh the UI.
     */
    final void scanWifi() {
        WiFiModule.getInstance().addWiFiListener(TAG, new ScanListener() {
            @Override
            public void onError(String str, ScanError error) {
                String TAG2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Object) str) + ' ' + error;
                String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Object) str) + StringDecoder.decode(new byte[]{}, new byte[]{});
                // Shows a short toast to the user on a scan error and does not retry.
                Toast.makeText(HomeFragment.this.getContext(), str3, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNoWifi() {
                String TAG2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                Toast.makeText(HomeFragment.this.getContext(), str2, Toast.LENGTH_SHORT).show();
                // Toasts and then switches to the no-Wi-Fi UI instead of the empty list.
                HomeFragment.this.noWifiUi();
            }

            @Override
            public void onRestart(String str, boolean z) {
                String TAG2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str2 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Object) str) + ' ' + z;
                String str3 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ((Object) str) + StringDecoder.decode(new byte[]{}, new byte[]{});
                Toast.makeText(HomeFragment.this.getContext(), str3, Toast.LENGTH_SHORT).show();
                // A restart notice triggers scanWifi again, which adds the listener once more and
                // starts another scan.
                HomeFragment.this.scanWifi();
            }

            @Override
            public void onResult(ScanType type, List<WiFiScanInfo> list) {
                String TAG2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + type + ' ' + (list == null ? null : Integer.valueOf(list.size()));
                // Results of any other ScanType are dropped without touching wifiList.
                if (type != ScanType.TYPE_SCAN) {
                    return;
                }
                HomeFragment.this.setWifiList(list);
                HomeFragment.this.refreshUI(list);
            }
        });
        WiFiModule.getInstance().startScan(new ScanResultListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onScanResult(int i, List<WiFiScanInfo> list) {
                String TAG2 = StringDecoder.decode(new byte[]{}, new byte[]{});
                String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + i + ' ' + (list == null ? null : Integer.valueOf(list.size()));
                HomeFragment.this.setWifiList(list);
                HomeFragment.this.refreshUI(list);
            }
        });
    }

    /**
     * Looks up a cached value keyed by the SSID. If it is null or empty, it opens
     * PasswordInputDialog, unless the activity is destroyed, and connects with the text the user
     * enters. Otherwise it connects directly with the cached value. The outcome comes back through
     * linkLive.
     */
    private final void showDialog(final WiFiScanInfo wifi) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        String str = wifi.scanResult.SSID;
        Checks.checkNotNullExpressionValue(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String keyedValue = CacheStore.getKeyedValue(str);
        boolean noCachedValue = keyedValue == null || keyedValue.length() == 0;
        if (noCachedValue) {
            if (activity.isDestroyed()) {
                return;
            }
            String str2 = wifi.scanResult.SSID;
            Checks.checkNotNullExpressionValue(str2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            PasswordInputDialog dialog = new PasswordInputDialog(activity, str2);
            dialog.setDialogItemClickListener(new OnDialogItemClickListener() {
                @Override
                public void onItemClick(View view, String str3, int i) {
                    // Only action index 1 starts a connection. Any other index returns without
                    // effect.
                    if (i != 1) {
                        return;
                    }
                    HomeViewModel homeViewModel = HomeFragment.this.mHomeViewModel;
                    if (homeViewModel != null) {
                        String str4 = wifi.scanResult.SSID;
                        Checks.checkNotNullExpressionValue(str4, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        homeViewModel.linkWiFi(str4, wifi.scanResult.BSSID, wifi.getCipherType(), str3);
                    }
                }
            });
            dialog.show();
            return;
        }
        HomeViewModel homeViewModel = this.mHomeViewModel;
        if (homeViewModel != null) {
            String str3 = wifi.scanResult.SSID;
            Checks.checkNotNullExpressionValue(str3, StringDecoder.decode(new byte[]{}, new byte[]{}));
            homeViewModel.linkWiFi(str3, wifi.scanResult.BSSID, wifi.getCipherType(), keyedValue);
        }
    }

    /**
     * Needs mContext. If it is null, nothing changes, including the list's visibility. The tv_open
     * listener is set again on every call, replacing the previous one.
     */
    private final void showEmptyLayout() {
        final Context context = this.mContext;
        if (context == null) {
            return;
        }
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.recycle_view));
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        View view2 = getView();
        FakeBoldTextView fakeBoldTextView = (FakeBoldTextView) (view2 == null ? null : view2.findViewById(R.id.tv_open));
        final HomeFragment homeFragment = this;
        fakeBoldTextView.setOnClickListener(view3 -> {
            Checks.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Checks.checkNotNullParameter(homeFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdEventReporter.report(
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    StringDecoder.decode(new byte[]{}, new byte[]{}), 
                    null, 16, null);
            // With the permission granted, it animates and rescans. Without it, it posts
            // LocationRequestEvent, and the follow-up arrives in locationEventBack as an
            // AfterLocationEvent.
            if (ImeiHelper.hasPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                homeFragment.startIncreasingAnim();
                homeFragment.scanWifi();
            } else {
                EventBus.getDefault().post(new LocationRequestEvent());
            }
        });
        View view3 = this.viewStub;
        if (view3 != null) {
            view3.setVisibility(View.VISIBLE);
        }
        View view4 = getView();
        NestedScrollView nestedScrollView = (NestedScrollView) (view4 != null ? view4.findViewById(R.id.empty_scroll_view) : null);
        if (nestedScrollView == null) {
            return;
        }
        nestedScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * The event is reported before the activity checks, so it is sent even when no dialog can be
     * shown. When the dialog's callback receives true, it follows the same connect path as
     * showDialog, without the already-connected check used by cell action 1.
     */
    private final void showFreeWifiDialog(final WiFiScanInfo wifi) {
        AdEventReporter.report(
            StringDecoder.decode(new byte[]{}, new byte[]{}), 
            StringDecoder.decode(new byte[]{}, new byte[]{}), 
            StringDecoder.decode(new byte[]{}, new byte[]{}), 
            StringDecoder.decode(new byte[]{}, new byte[]{}), 
                null, 
                16, 
                null);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        String str = wifi.scanResult.SSID;
        Checks.checkNotNullExpressionValue(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
        LinkTipDialog dialog = new LinkTipDialog(activity, str);
        // Adapts LinkTipDialog's one-argument callback. invoke unboxes the Boolean and returns
        // Unit.
        final class ResultCallback extends Lambda implements Function1 {

            public final void onResult(boolean flag) {
                if (flag) {
                    HomeFragment.this.showDialog(wifi);
                }
            }

            @Override
            public Object invoke(Object obj) {
                onResult((Boolean) obj);
                return Unit.INSTANCE;
            }

            ResultCallback() {
                super(1);
            }
        }

        dialog.setCallback(new ResultCallback());
        dialog.show();
    }

    /**
     * Builds a fresh adapter on every call, attaches it with a 3-column grid and
     * MiddleLayoutItemDecoration, and hands the list over last, after the adapter is attached.
     */
    private final void showMiddleLayout(List<Triple<Integer, String, Integer>> list) {
        BaseRecycleViewAdapter midAdapter = new BaseRecycleViewAdapter<Triple<? extends Integer, ? extends String, ? extends Integer>>() {
            @Override
            protected RecyclerView.ViewHolder createVHolder(ViewGroup viewGroup, int i) {
                Checks.checkNotNullParameter(viewGroup, StringDecoder.decode(new byte[]{}, new byte[]{}));
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_home_middle, viewGroup, false);
                Checks.checkNotNullExpressionValue(inflate, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return new BaseHolder(inflate);
            }
            @Override
            protected void showItemView(RecyclerView.ViewHolder viewHolder, int i) {
                Checks.checkNotNullParameter(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
                List data = getData();
                Triple<Integer, String, Integer> triple = data == null ? null : (Triple) data.get(i);
                if (triple == null) {
                    return;
                }
                ((TextView) viewHolder.itemView.findViewById(R.id.item_tv_mid_title)).setText(String.valueOf(triple.getFirst().intValue()));
                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.item_iv_icon);
                TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.item_tv_mid_title);
                // The icon comes from the first element, the title from the second, and the
                // navigation route id from the third.
                imageView.setImageResource(triple.getFirst().intValue());
                textView.setText(triple.getSecond());
                View view = viewHolder.itemView;
                final HomeFragment homeFragment = HomeFragment.this;
                final Triple<Integer, String, Integer> triple2 = triple;
                view.setOnClickListener(view1 -> {
                    Checks.checkNotNullParameter(homeFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Checks.checkNotNullParameter(triple2, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    RouteNavigator.INSTANCE.navigate(homeFragment.getContext(), triple2.getThird().intValue(), triple2.getSecond().toString());
                });
            }

            @Override
            public long getAdapterItemId(int i) {
                return i;
            }
        };
        View view = getView();
        RecyclerView recyclerView = (RecyclerView) (view == null ? null : view.findViewById(R.id.fbl_mid_list));
        recyclerView.setAdapter(midAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.addItemDecoration(new MiddleLayoutItemDecoration());
        midAdapter.setData(list);
    }

    /**
     * Runs on every visibility change and after each non-empty refresh. For type -1 it only hides
     * the banner. Otherwise it splits the trimmed title on a delimiter, drops trailing empty
     * parts, and colours part 0 and part 1 differently in tv_tips_title. It puts the third value
     * on the button and wires a click to onTipClick.
     */
    private final void showTipLayout() {
        View view = getView();
        this.viewTipsLayout = view == null ? null : view.findViewById(R.id.view_tip_layout);
        final Triple<Integer, String, String> curTipType = getCurTipType();
        if (curTipType.getFirst().intValue() == -1) {
            View view2 = this.viewTipsLayout;
            if (view2 != null) {
                view2.setVisibility(View.GONE);
                return;
            }
            return;
        }
        String second = curTipType.getSecond();
        if (second == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The arguments false, 0 mean the split is case-sensitive with no limit. 6 is the bitmask
        // telling the split function to use the default values for those two parameters.
        List parts = StringUtilsKt.split(StringUtilsKt.trim(second).toString(), new String[]{StringDecoder.decode(new byte[]{}, new byte[]{})}, false, 0, 6, null);
        // Drop trailing empty parts
        Collection collection = null;
        if (!parts.isEmpty()) {
            // Walks backwards from the end. After previous() returns element k, nextIndex() is k,
            // so take(k + 1) keeps everything up to the last non-empty part. For example,
            // ["A","B",""] skips "" and stops at "B" with nextIndex() 1, keeping ["A","B"].
            ListIterator listIterator = parts.listIterator(parts.size());
            while (listIterator.hasPrevious()) {
                if (((String) listIterator.previous()).length() != 0) {
                    collection = CollectionsKt.take(parts, listIterator.nextIndex() + 1);
                    break;
                }
            }
        }
        // If every part is empty, or there are no parts, the result falls back to an empty list.
        if (collection == null) {
            collection = CollectionsKt.emptyList();
        }
        Object[] array = collection.toArray(new String[0]);
        if (array == null) {
            throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String[] strArr = (String[]) array;
        View view2 = getView();
        SpanUtils spanUtilsWith = SpanUtils.with((TextView) (view2 == null ? null : view2.findViewById(R.id.tv_tips_title)));
        spanUtilsWith.append(strArr[0]);
        spanUtilsWith.setForegroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        spanUtilsWith.append(Checks.concat("  ", strArr[1]));
        spanUtilsWith.setForegroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        spanUtilsWith.create();
        View view3 = getView();
        ((TextView) (view3 == null ? null : view3.findViewById(R.id.tv_tips_btn))).setText(curTipType.getThird());
        View view4 = getView();
        final HomeFragment homeFragment = this;
        ((View) (view4 != null ? view4.findViewById(R.id.view_tip_layout) : null)).setOnClickListener(view42 -> onTipClick(curTipType, homeFragment, view42));
        View view5 = this.viewTipsLayout;
        if (view5 != null) {
            view5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks a title by tip type: 0 and 1 each get their own string, and every other type,
     * including 2, shares a third. It navigates with the type as the route id, then reports an
     * event whose third argument is chosen by comparing the tip's button label against two fixed
     * strings.
     */
    private static final void onTipClick(Triple<Integer, String, String> tip, final HomeFragment fragment, View view) {
        Checks.checkNotNullParameter(tip, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Checks.checkNotNullParameter(fragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
        int intValue = tip.getFirst().intValue();
        String stringTitleMid = intValue != 0 ? intValue != 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        RouteNavigator.INSTANCE.navigate(fragment.getContext(), tip.getFirst().intValue(), stringTitleMid);
        String eventCategory = tip.getThird();
        AdEventReporter.report(
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}), 
                Checks.areEqual(eventCategory, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{})
                        : Checks.areEqual(eventCategory, StringDecoder.decode(new byte[]{}, new byte[]{})) ?
                        StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                null,
                16, 
                null);
    }

    /**
     * The first call builds a 1000 ms animation of a float property of img_refresh from 0 to 360.
     * With repeatCount 2 and RESTART it plays three times, about 3000 ms, at a linear rate, and it
     * reveals ll_safe_result when it ends. Later calls restart the stored animator and return.
     */
    private final void startIncreasingAnim() {
        ObjectAnimator objectAnimator = this.ringAnimator;
        if (objectAnimator != null) {
            objectAnimator.start();
        }
        if (this.ringAnimator != null) {
            return;
        }
        View view = getView();
        ObjectAnimator duration = ObjectAnimator.ofFloat(view == null ? null : view.findViewById(R.id.img_refresh), StringDecoder.decode(new byte[]{}, new byte[]{}), 0.0f, 360.0f).setDuration(1000L);
        duration.setRepeatCount(2);
        duration.setInterpolator(new LinearInterpolator());
        duration.setRepeatMode(ValueAnimator.RESTART);
        duration.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                Checks.checkNotNullParameter(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Looks up the view again at the end, because the fragment's view may have been
                // destroyed while the animation ran. A missing layout is skipped.
                View view2 = HomeFragment.this.getView();
                LinearLayout linearLayout = (LinearLayout) (view2 == null ? null : view2.findViewById(R.id.ll_safe_result));
                if (linearLayout == null) {
                    return;
                }
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Checks.checkNotNullParameter(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Checks.checkNotNullParameter(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Checks.checkNotNullParameter(animator, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        this.ringAnimator = duration;
        if (duration == null) {
            return;
        }
        duration.start();
    }

    /**
     * Read by the cell click listener to map a clicked position to its scan entry.
     */
    public final List<WiFiScanInfo> getWifiList() {
        return this.wifiList;
    }

    /**
     * EventBus delivers this on the main thread, and only while the fragment is registered between
     * onCreate and onDestroy. It restarts the animation and the scan after a location request
     * completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void locationEventBack(AfterLocationEvent event) {
        startIncreasingAnim();
        scanWifi();
    }

    @Override
    public void onAttach(Context context) {
        Checks.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onAttach(context);
        // Kept for the system service and permission lookups, which run after the fragment is
        // attached.
        this.mContext = context;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration here is paired with unregistration in onDestroy. EventBus throws if the
        // same subscriber is registered twice, so the pair must stay matched.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes this fragment's listener and destroys the shared WiFiModule, which onVisibleFirst
     * initialises again. Any pending WifiUtils auto-connect is cancelled when a context is still
     * available.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        WiFiModule.getInstance().removeWiFiListener(TAG);
        WiFiModule.getInstance().destroy();
        Context context = getContext();
        if (context == null) {
            return;
        }
        WifiUtils.withContext(context).cancelAutoConnect();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Recomputes the banner each time the fragment becomes visible, because the cached
        // timestamps may have expired meanwhile.
        showTipLayout();
    }

    /**
     * The order matters. The module is configured with a 20000 ms timeout and initialised before
     * initObserver calls scanWifi. The view model is fetched before initUI and initObserver use
     * it. initUI must run before scan results reach mWifiAdapter and viewStub. A
     * LocationRequestEvent is posted up front so permission handling starts alongside the first
     * scan.
     */
    @Override
    public void onVisibleFirst() {
        super.onVisibleFirst();
        WiFiConfig.Builder configBuilder = new WiFiConfig.Builder();
        configBuilder.setTimeOut(20000L);
        WiFiConfig config = configBuilder.build();
        WiFiModule wifiTool = WiFiModule.getInstance();
        wifiTool.setConfig(config);
        wifiTool.init(getContext());
        EventBus.getDefault().post(new LocationRequestEvent());
        WifiUtils.enableLog(true);
        this.mHomeViewModel = (HomeViewModel) ViewModelUtils.getViewModel(this, HomeViewModel.class);
        initUI();
        initObserver();
        handleClick();
        startIncreasingAnim();
        checkWifiEnabled();
        this.hasInit = true;
    }

    /**
     * Called by both scan callbacks just before refreshUI, which reads this field.
     */
    public final void setWifiList(List<WiFiScanInfo> list) {
        this.wifiList = list;
    }

    /**
     * The binding is inflated with attachToParent false, so the root is not added to viewGroup
     * here.
     */
    @Override
    protected FragmentHomeBinding getBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Checks.checkNotNullParameter(layoutInflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        FragmentHomeBinding fragmentHomeBindingInflate = FragmentHomeBinding.inflate(layoutInflater, viewGroup, false);
        Checks.checkNotNullExpressionValue(fragmentHomeBindingInflate, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return fragmentHomeBindingInflate;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    private final void handleClick() {
    }

    /**
     * Has no members apart from its constructors. The constructor taking DefaultConstructorMarker
     * only delegates to the private one, and the single instance is created when HomeFragment's
     * class is initialised.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
