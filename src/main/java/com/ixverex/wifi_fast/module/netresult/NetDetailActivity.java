/*
 * Shows the connected Wi-Fi network as a vertical list of label and value rows. onCreate sets the
 * layout, then initBar sets the navigation title and a transparent status bar, then initView wires
 * the RecyclerView and builds the rows. Values come from the WifiManager connection info, a pass
 * over the scan list for the connected network's capabilities, and NetUtils helpers for security,
 * IP and MAC text. DetailAdapter binds each pair into a row with a title and a content view.
 */
package com.ixverex.wifi_fast.module.netresult;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shared.ItemPair;
import com.selrorio.ConnectState;
import com.selrorio.StringUtilsKt;
import com.gyf.immersionbar.ImmersionBar;
import com.darklycoder.wifitool.lib.WiFiModule;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.ixverex.base.utils.NetUtils;
import com.ixverex.base.view.ClassifyItemDecoration;
import com.ixverex.base.adapter.BaseRecycleViewAdapter;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.base.BaseHolder;
import com.ixverex.wifi_fast.base.BaseNavicationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/main/activity/NetDetailActivity")
public final class NetDetailActivity extends BaseActivity {
    /**
     * Created with the activity, so initView can still set data when the RecyclerView is absent
     * from the layout.
     */
    private DetailAdapter mAdapter = new DetailAdapter();

    /**
     * Set from the launching Intent by the generated ARouter injector when injection runs for this
     * activity.
     */
    @Autowired(name = "KEY_PAGE_OBJECT")
    public Bundle mBundle;

    private final void initBar() {
        ((BaseNavicationBar) findViewById(R.id.nav_bar)).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // With fitsSystemWindows off, content draws under the transparent status bar; these
        // settings take effect at init().
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.fitsSystemWindows(false);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    private final void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_detail);

        if (recyclerView != null) {

            Context context = recyclerView.getContext();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mAdapter);
            recyclerView.addItemDecoration(new ClassifyItemDecoration());
        }

        // The instanceof check turns a missing or unexpected service into null, and then initView
        // returns before any rows are set.
        Object sysWifiMgr = getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!(sysWifiMgr instanceof WifiManager)) {
            sysWifiMgr = null;
        }
        WifiManager wifiManager = (WifiManager) sysWifiMgr;
        if (wifiManager == null) return;
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();


        String ssid = null;
        if (wifiInfo != null) {
            String mSsid = wifiInfo.getSSID();
            // Removes the decoded text from the SSID; a null SSID leaves ssid null, which
            // String.valueOf later shows as "null".
            if (mSsid != null) ssid = StringUtilsKt
                    .replace(mSsid, StringDecoder.decode(new byte[]{}, new byte[]{}), "", false, 4, null);
        }


        // Security capabilities are taken from the scan result of the connected network, if it is listed
        String capabilities = null;
        // If several entries report connected, the last one wins; with none, capabilities stays
        // null when passed to selectToken.
        for (WiFiScanInfo info : WiFiModule.getScanList(wifiManager)) {
            if (info.connectType == ConnectState.CONNECTED.type) {
                capabilities = info.scanResult.capabilities;
            }
        }

        // Rows of the detail list: label and value
        if (mAdapter != null) {
            // Six rows in this order: SSID, RSSI with a decoded suffix, security from the
            // capabilities, link speed with a decoded suffix, IP text built from the int address,
            // and MAC address.
            mAdapter.setData(new ArrayList(Arrays.asList(new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ssid)),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), wifiInfo.getRssi() + StringDecoder.decode(new byte[]{}, new byte[]{})),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.selectToken(capabilities)),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), wifiInfo.getLinkSpeed() + StringDecoder.decode(new byte[]{}, new byte[]{})),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getIpString(wifiInfo.getIpAddress()).toString()),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getMacAddress()))));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_detail);

        // Both init methods look up views, which exist only after setContentView.
        initBar();
        initView();
    }

    /**
     * Binds title and content pairs from the base adapter's data list into rows inflated from
     * item_layout_net_detail.
     */
    public static final class DetailAdapter
            extends BaseRecycleViewAdapter<ItemPair<? extends String, ? extends String>> {
        @Override
        protected void showItemView(RecyclerView.ViewHolder holder, int position) {
            TextView contentTv;

            ItemPair<? extends String, ? extends String> item;
            List<ItemPair<? extends String, ? extends String>> data = getData();
            // A null list gives a null item, which binds the text "null" into both views.
            if (data != null) item = data.get(position);
            else item = null;

            View view = holder.itemView;
            if (view != null) view = view.findViewById(R.id.item_tv_title);

            ((TextView) view).setText(String.valueOf(item == null ? null : item.getTitle()));

            View v = holder.itemView;
            if (v != null) contentTv = (TextView) v.findViewById(R.id.item_tv_content);
            else contentTv = null;

            contentTv.setText(String.valueOf(item == null ? null : item.getContent()));
        }

        @Override
        public long getAdapterItemId(int position) {
            // Ids equal positions, so an id names a different row after inserts or reorders.
            return position;
        }

        @Override
        public RecyclerView.ViewHolder createVHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_net_detail, parent, false);
            return new BaseHolder(view);
        }

        DetailAdapter() {
        }
    }
}
