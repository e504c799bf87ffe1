package com.ixverex.wifi_fast.module.netresult;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shared.ItemPair;
import com.selrorio.ConnectState;
import com.selrorio.StringUtilsKt;
import com.selrorio.StatusBarConfig;
import com.selrorio.ImmersiveBarManager;
import kotlin.Unit;
import com.darklycoder.wifitool.lib.WiFiModule;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.ixverex.base.utils.NetUtils;
import com.ixverex.base.view.ClassifyItemDecoration;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.base.BaseNavicationBar;

import java.util.ArrayList;
import java.util.Arrays;

@Route(path = "/main/activity/NetDetailActivity")
public final class NetDetailActivity extends BaseActivity {
    private NetDetailActivity$mAdapter$1 mAdapter = new NetDetailActivity$mAdapter$1();

    @Autowired(name = "KEY_PAGE_OBJECT")
    public Bundle mBundle;

    private final void initBar() {
        ((BaseNavicationBar) findViewById(R.id.nav_bar)).setTitle(StringDecoder.decode(new byte[]{}, new byte[]{}));

        StatusBarConfig mImmersionBar = ImmersiveBarManager.with(this);
        mImmersionBar.setFitsSystemWindows(false);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.setStatusBarDarkFont(true);
        mImmersionBar.apply();
    }

    private final void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_detail);

        if (recyclerView != null) {

            Context context = recyclerView.getContext();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(1);
            Unit unit = Unit.INSTANCE;
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(mAdapter);
            recyclerView.addItemDecoration(new ClassifyItemDecoration());
        }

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
            if (mSsid != null) ssid = StringUtilsKt
                    .replace(mSsid, StringDecoder.decode(new byte[]{}, new byte[]{}), "", false, 4, null);
        }


        // Security capabilities are taken from the scan result of the connected network, if it is listed
        java.lang.String str = null;
        for (WiFiScanInfo info : WiFiModule.getScanList(wifiManager)) {
            if (info.connectType == ConnectState.CONNECTED.type) {
                str = info.scanResult.capabilities;
            }
        }

        // Rows of the detail list: label and value
        if (mAdapter != null) {
            mAdapter.setData(new ArrayList(Arrays.asList(new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(ssid)),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), wifiInfo.getRssi() + StringDecoder.decode(new byte[]{}, new byte[]{})),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.selectToken(str)),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), wifiInfo.getLinkSpeed() + StringDecoder.decode(new byte[]{}, new byte[]{})),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getIpString(wifiInfo.getIpAddress()).toString()),
                    new ItemPair(StringDecoder.decode(new byte[]{}, new byte[]{}), NetUtils.getMacAddress()))));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492901);

        initBar();
        initView();
    }
}
