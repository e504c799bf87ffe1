/*
 * Shows a paged feed of content items fetched through the mobads NativeCPUManager, with
 * pull-to-refresh and load-more. Once the view exists, the manager is built, the RecyclerView and
 * adapter are wired, page 1 is requested and the refresh listeners are installed. Results come
 * back through this fragment's CPUAdListener callbacks. The page index, the item list and the
 * first-load flag are shared between the listeners and the callbacks: page 1 replaces the list and
 * later pages append to it. The first callback of either kind swaps the loading animation for the
 * refresh layout.
 */
package com.vivo.didils.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selrorio.AdRenderHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.selrorio.DialogOptions;
import com.selrorio.Preconditions;
import com.selrorio.StringUtilsKt;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixverex.base.adapter.BaseRecycleViewAdapter;
import com.ixverex.gromore.AdManager;
import com.ixverex.wifi_fast.StringDecoder;
import com.vivo.didils.R;
import com.vivo.didils.fragment.view.NativeCPUView;
import com.vivo.didils.utils.SharedPreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class NewsListFragment extends Fragment implements NativeCPUManager.CPUAdListener {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Single factory holder; passing null selects the marker constructor, which delegates to the
     * private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Channel id sent with every loadAd call; it is set by newInstance and again from the
     * arguments in onAttach, so it survives recreation, where only the Bundle is restored.
     */
    private int mChannel;

    /**
     * Backing list the adapter reads by position; a page-1 result replaces its contents and any
     * later page appends to it.
     */
    private ArrayList<IBasicCPUData> nrAdList = new ArrayList<>();
    private MyAdapter mAdapter;
    /**
     * Starts at 1; refresh resets it to 1 and load-more pre-increments it, and onAdLoaded compares
     * it to 1 to choose between replacing and appending.
     */
    private int mPageIndex = 1;
    /**
     * Stays true until loadFinish runs once, so the loading-to-content swap happens a single time.
     */
    private boolean isFirstLoad = true;
    private RecyclerView mRecyclerView;

    /**
     * Set by newInstance and by onAttach; initAd and MyAdapter read it and skip their setup while
     * it is null.
     */
    private Context mContext;

    /**
     * Stays null until initAd completes; loadAd does nothing while it is null.
     */
    private NativeCPUManager mCpuManager;


    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Left empty, so landing-page custom events and their post-back listener are not handled here.
     */
    @Override
    public void onLpCustomEventCallBack(HashMap<String, Object> hashMap, NativeCPUManager.DataPostBackListener dataPostBackListener) {

    }

    @Override
    public void onAttach(Context context) {
        // Arguments are optional; without them the channel keeps the value set by newInstance, or
        // 0.
        Preconditions.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onAttach(context);
        mContext = context;
        Bundle arguments = getArguments();
        if (arguments != null) {
            mChannel = arguments.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions.checkNotNullParameter(layoutInflater, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.lock_fragment_news_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Preconditions.checkNotNullParameter(view, StringDecoder.decode(new byte[]{}, new byte[]{}));
        super.onViewCreated(view, bundle);
        // Order matters: initAd must create mCpuManager before loadAd can request anything, and
        // initAdListView creates mAdapter before any load callback can hand it data.
        initAd();
        initAdListView();
        loadAd(this.mPageIndex);
        initListener();
    }

    /**
     * The view found by smartRefresh is cast and used without a null check, so the layout must
     * contain it whenever this runs.
     */
    private void initListener() {
        View smartRefresh;
        View view = getView();
        if (view == null) {
            smartRefresh = null;
        } else {
            smartRefresh = view.findViewById(R.id.smartRefresh);
        }
        NewsListFragment newsListFragment = this;
        ((SmartRefreshLayout) smartRefresh).setOnRefreshListener(refreshLayout -> {
            Preconditions.checkNotNullParameter(newsListFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(refreshLayout, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Resetting to 1 before loading makes onAdLoaded treat the result as a fresh first
            // page and replace the list.
            newsListFragment.mPageIndex = 1;
            newsListFragment.loadAd(1);
        });
        ((SmartRefreshLayout) smartRefresh).setOnLoadMoreListener(refreshLayout2 -> {
            Preconditions.checkNotNullParameter(newsListFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(refreshLayout2, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Pre-increment: from page 1 this requests page 2 and leaves mPageIndex at 2, so the
            // result is appended.
            newsListFragment.loadAd(++newsListFragment.mPageIndex);
        });
    }

    private void initAdListView() {
        // The adapter is created even when no RecyclerView is found, so the callbacks always have
        // an adapter to update.
        mAdapter = new MyAdapter();
        View view2 = getView();
        RecyclerView recyclerView = (RecyclerView) (view2 == null ? null : view2.findViewById(R.id.recyclerView));
        if (recyclerView != null) {
            recyclerView.setAdapter(mAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onAdError(String str, int i) {
        // The callback can arrive after the view is destroyed; every step below looks views up
        // through getView, so it returns early.
        if (getView() == null) {
            return;
        }
        loadFinish();
        View view = getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.smartRefresh))).finishRefresh();
        View view2 = getView();
        ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(R.id.smartRefresh))).finishLoadMore();
        View view3 = getView();
        ((SmartRefreshLayout) (view3 == null ? null : view3.findViewById(R.id.smartRefresh))).setEnableLoadMore(false);
        // The empty layout appears only when the first page fails; a failing later page keeps the
        // items already shown.
        isNoAd(this.mPageIndex == 1);
        Preconditions.checkNotNullParameter(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onAdLoaded(List<? extends IBasicCPUData> list) {
        if (getView() == null) {
            return;
        }
        loadFinish();
        View view = getView();
        ((SmartRefreshLayout) (view == null ? null : view.findViewById(R.id.smartRefresh))).finishRefresh();
        View view2 = getView();
        ((SmartRefreshLayout) (view2 == null ? null : view2.findViewById(R.id.smartRefresh))).finishLoadMore();
        View view3 = getView();
        ((SmartRefreshLayout) (view3 == null ? null : view3.findViewById(R.id.smartRefresh))).setEnableLoadMore(true);
        // The list is shown even if the result is empty; a null or empty result leaves the current
        // items untouched.
        isNoAd(false);
        if (list != null && !list.isEmpty()) {
            if (this.mPageIndex == 1) {
                // Clearing before adding prevents duplicates when a refresh returns items that
                // were already listed.
                this.nrAdList.clear();
                this.nrAdList.addAll(list);
                BaseRecycleViewAdapter<IBasicCPUData> baseRecycleViewAdapter = this.mAdapter;
                if (baseRecycleViewAdapter != null) {
                    baseRecycleViewAdapter.setData(this.nrAdList);
                    return;
                }
                return;
            }
            // Example: 10 items from page 1 plus 10 from page 2 give nrAdList 20 entries, while
            // the adapter receives only the 10 new ones through addDataEnd.
            this.nrAdList.addAll(list);
            BaseRecycleViewAdapter<IBasicCPUData> baseRecycleViewAdapter2 = this.mAdapter;
            if (baseRecycleViewAdapter2 != null) {
                baseRecycleViewAdapter2.addDataEnd(list);
            }
        }
    }

    /**
     * Shows either the empty layout or the list, never both; the not-null checks throw if either
     * view is missing from the layout.
     */
    public final void isNoAd(boolean noAd) {
        View viewOfNoAd;
        View view = getView();
        if (view == null) {
            viewOfNoAd = null;
        } else {
            viewOfNoAd = view.findViewById(R.id.cl_empty_layout);
        }
        Preconditions.checkNotNullExpressionValue(viewOfNoAd, StringDecoder.decode(new byte[]{}, new byte[]{}));
        viewOfNoAd.setVisibility(noAd ? View.VISIBLE : View.GONE);
        View view2 = getView();
        View recyclerView = view2 == null ? null : view2.findViewById(R.id.recyclerView);
        Preconditions.checkNotNullExpressionValue(recyclerView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        recyclerView.setVisibility(noAd ? View.GONE : View.VISIBLE);
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onVideoDownloadFailed() {
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onVideoDownloadSuccess() {
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onDisLikeAdClick(int i, String str) {
    }

    @Override // com.baidu.mobads.sdk.api.NativeCPUManager.CPUAdListener
    public void onExitLp() {
    }

    /**
     * Builds the manager with the placement id from AdManager's dialog options (null when there
     * are none), a request carrying a persistent custom user id, and a timeout. It returns without
     * a manager when no context is known.
     */
    private void initAd() {
        Context context = this.mContext;
        if (context == null) {
            return;
        }
        // This is a static SDK setting, so it applies process-wide rather than only to this
        // fragment.
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_GREEN_THEME);
        DialogOptions dialogOptions;
        NativeCPUManager nativeCPUManager = new NativeCPUManager(context,
                (dialogOptions = AdManager.INSTANCE.getDialogOptions()) == null ? null : dialogOptions.getPlacementId(), this);
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        // Download-confirmation policy 1 is passed to the request as given.
        builder.setDownloadAppConfirmPolicy(1);
        SharedPreUtils instance = SharedPreUtils.getInstance();
        Preconditions.checkNotNull(instance);
        // The id is kept in SharedPreUtils, so later launches send the same user id to the SDK.
        String string = instance.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // No stored user id yet: derive one from a random UUID and persist it
        if (TextUtils.isEmpty(string)) {
            String uuid = UUID.randomUUID().toString();
            Preconditions.checkNotNullExpressionValue(uuid, StringDecoder.decode(new byte[]{}, new byte[]{}));
            String Substring = StringDecoder.decode(new byte[]{}, new byte[]{});
            // Removes every occurrence of the decoded substring from the UUID text before
            // truncating it.
            String replace$default = StringUtilsKt.replace$default(uuid, Substring, "", false, 4, null);
            if (replace$default == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // substring(0, 16) needs at least 16 characters left after the removal, or it throws
            // StringIndexOutOfBoundsException.
            String userId = replace$default.substring(0, 16);
            Preconditions.checkNotNullExpressionValue(userId, StringDecoder.decode(new byte[]{}, new byte[]{}));
            instance.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), userId);
            string = userId;
        }
        builder.setCustomUserId(string);
        nativeCPUManager.setRequestParameter(builder.build());
        // 10000 milliseconds gives each request a 10-second timeout.
        nativeCPUManager.setRequestTimeoutMillis(10000);
        // Both permission flags are static SDK settings that affect every later request in the
        // process.
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
        // The field is assigned last, so loadAd only ever sees a fully configured manager.
        this.mCpuManager = nativeCPUManager;
    }

    public final void loadAd(int i) {
        NativeCPUManager nativeCPUManager = this.mCpuManager;
        if (nativeCPUManager != null) {
            // Sends the page number, the stored channel and true to the SDK; results come back
            // through onAdLoaded or onAdError.
            nativeCPUManager.loadAd(i, this.mChannel, true);
        }
    }

    /**
     * Acts only on its first call: it hides the loading layout, shows the refresh layout and stops
     * the Lottie animation. Later calls do nothing.
     */
    public final void loadFinish() {
        if (this.isFirstLoad) {
            View view = getView();
            ((LinearLayout) (view == null ? null : view.findViewById(R.id.ll_loading_layout))).setVisibility(View.GONE);
            View view1 = getView();
            ((SmartRefreshLayout) (view1 == null ? null : view1.findViewById(R.id.smartRefresh))).setVisibility(View.VISIBLE);
            this.isFirstLoad = false;
            View view2 = getView();
            ((LottieAnimationView) (view2 == null ? null : view2.findViewById(R.id.lav_loading))).cancelAnimation();
        }
    }

    public final boolean isFirstLoad() {
        return this.isFirstLoad;
    }

    /**
     * Setting it back to true makes the next load callback run the loading-to-content swap again.
     */
    public final void setFirstLoad(boolean z) {
        this.isFirstLoad = z;
    }

    public static final NewsListFragment newInstance(Context context, int i) {
        return NewsListFragment.Companion.newInstance(context, i);
    }

    /**
     * Binds rows by position into nrAdList and passes every item one shared render helper.
     */
    public final class MyAdapter extends BaseRecycleViewAdapter<IBasicCPUData> {
        private AdRenderHelper aq;

        public final AdRenderHelper getAq() {
            return this.aq;
        }

        public final void setAq(AdRenderHelper aq) {
            this.aq = aq;
        }

        public MyAdapter() {
            Preconditions.checkNotNullParameter(NewsListFragment.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Context context = NewsListFragment.this.mContext;
            // The helper stays null when the fragment has no context yet; newInstance sets one
            // before the adapter is built.
            this.aq = context == null ? null : new AdRenderHelper(context);
        }

        @Override
        protected RecyclerView.ViewHolder createVHolder(ViewGroup viewGroup, int i) {
            Preconditions.checkNotNullParameter(viewGroup, StringDecoder.decode(new byte[]{}, new byte[]{}));
            View itemView = LayoutInflater.from(NewsListFragment.this.getContext()).inflate(R.layout.feed_native_listview_item2, viewGroup, false);
            NewsListFragment newsListFragment = NewsListFragment.this;
            Preconditions.checkNotNullExpressionValue(itemView, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return newsListFragment.new Holder(itemView);
        }

        @Override
        public long getAdapterItemId(int i) {
            return NewsListFragment.this.nrAdList.size();
        }

        @Override
        protected void showItemView(RecyclerView.ViewHolder viewHolder, int i) {
            Preconditions.checkNotNullParameter(viewHolder, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The position indexes nrAdList directly, so the adapter's data and that list must
            // stay in step.
            Object obj = NewsListFragment.this.nrAdList.get(i);
            Preconditions.checkNotNullExpressionValue(obj, StringDecoder.decode(new byte[]{}, new byte[]{}));
            IBasicCPUData iBasicCPUData = (IBasicCPUData) obj;
            // The item layout must contain a NativeCPUView with this id, because the cast result
            // is used without a check.
            NativeCPUView nativeCPUView = (NativeCPUView) viewHolder.itemView.findViewById(R.id.viewCotent);
            nativeCPUView.setItemData(iBasicCPUData, this.aq);
            NewsListFragment newsListFragment = NewsListFragment.this;
            nativeCPUView.setOnClickListener(view -> {
                Preconditions.checkNotNullParameter(iBasicCPUData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                Preconditions.checkNotNullParameter(newsListFragment, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The click is handed to the item together with the fragment's root view.
                iBasicCPUData.handleClick(newsListFragment.getView());
            });
            // An impression is reported on every bind, so a recycled row reports again when it
            // scrolls back into view.
            iBasicCPUData.onImpression(viewHolder.itemView);
        }
    }

    /**
     * Pairs a name with an id; toString returns the name, so any widget that renders items through
     * toString shows the name.
     */
    public final class SpinnerItem {
        private int id;
        private String mName;

        public final int getId() {
            return this.id;
        }

        public final String getMName() {
            return this.mName;
        }

        public final void setId(int i) {
            this.id = i;
        }

        public final void setMName(String str) {
            Preconditions.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.mName = str;
        }

        public SpinnerItem(String str, int i) {
            Preconditions.checkNotNullParameter(str, StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.mName = str;
            this.id = i;
        }

        @Override
        public String toString() {
            return this.mName;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Fields are set directly for immediate use, and the channel is also put in the arguments
         * so onAttach can restore it after recreation.
         */
        public final NewsListFragment newInstance(Context context, int i) {
            NewsListFragment newsListFragment = new NewsListFragment();
            newsListFragment.mContext = context;
            newsListFragment.mChannel = i;
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            newsListFragment.setArguments(bundle);
            return newsListFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds only the inflated row; showItemView looks up its child views through itemView on each
     * bind.
     */
    public final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
            Preconditions.checkNotNullParameter(NewsListFragment.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Preconditions.checkNotNullParameter(itemView, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns "" for null and a single fixed label when the item needs no app download. For
     * downloads, a status from 0 to 100 is shown as a percentage, so 45 gives the decoded prefix
     * followed by "45%". Statuses 101 to 104 each get their own label, and any other value, such
     * as -1 or 105, falls through to the final fallback label.
     */
    private final String getBtnText(IBasicCPUData iBasicCPUData) {
        if (iBasicCPUData == null) {
            return "";
        }
        if (iBasicCPUData.isNeedDownloadApp()) {
            int downloadStatus = iBasicCPUData.getDownloadStatus();
            if (downloadStatus >= 0 && downloadStatus <= 100) {
                return StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadStatus + '%';
            }
            if (downloadStatus == 101) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (downloadStatus == 102) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (downloadStatus == 103) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (downloadStatus == 104) {
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
