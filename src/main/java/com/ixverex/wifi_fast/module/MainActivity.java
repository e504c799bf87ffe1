/*
 * Builds a demo screen whose eight buttons trigger separate actions: a two-permission request, a
 * Wi-Fi scan, an info toast, and launches of a web-view screen and a tab screen. onCreate inflates
 * the layout and then handleClick attaches each listener. The only state the handlers share is the
 * activity instance they are passed and its rxPermissions field. Scan results come back
 * asynchronously through ScanCallback rather than through a return value.
 */
package com.ixverex.wifi_fast.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.selrorio.Checks;
import com.selrorio.ScanListener;
import com.darklycoder.wifitool.lib.WiFiTool;
import com.darklycoder.wifitool.lib.info.WiFiScanInfo;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.BaseActivity;
import com.ixverex.wifi_fast.base.BaseTabActivity;
import com.ixverex.wifi_fast.base.BaseWebViewActivity;
import es.dmoral.toasty.Toasty;

import java.util.List;

public final class MainActivity extends BaseActivity {
    /**
     * Computed once, when the class is loaded, through StringDecoder.decode.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Single holder instance; the private constructor means this field is the only way to reach a
     * Companion.
     */
    public static final Companion Companion = new Companion();
    /**
     * Built as the activity is constructed, so it already exists when a button press reaches
     * onPermissionClick.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public static final class Companion {
        private Companion() {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before handleClick, because findViewById searches this layout; called earlier
        // it would return null, and the setOnClickListener call would throw.
        setContentView(R.layout.activity_main);
        handleClick();
    }

    private final void handleClick() {
        // The handlers are static, so the activity is captured here and handed to each one
        // explicitly.
        final MainActivity context = this;
        ((Button) findViewById(R.id.bt1)).setOnClickListener(view -> onPermissionClick(context, view));
        ((Button) findViewById(R.id.bt2)).setOnClickListener(view -> onScanClick(context, view));
        ((Button) findViewById(R.id.bt3)).setOnClickListener(view -> onBt3Click(view));
        ((Button) findViewById(R.id.bt4)).setOnClickListener(view -> onToastClick(context, view));
        ((Button) findViewById(R.id.bt5)).setOnClickListener(view -> onWebViewClick(context, view));
        ((Button) findViewById(R.id.bt6)).setOnClickListener(view -> onTabClick(context, view));
        ((Button) findViewById(R.id.bt7)).setOnClickListener(view -> onBt7Click(view));
        ((Button) findViewById(R.id.bt8)).setOnClickListener(view -> onBt8Click(view));
    }

    private static final void onPermissionClick(MainActivity context, View view) {
        // requestEach emits a separate Permission for each of the two requested names, so
        // onPermissionResult runs once per name rather than once for the pair.
        context.rxPermissions.requestEach(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})).subscribe(permission -> onPermissionResult(permission));
    }

    // The decoded strings are computed and discarded in every branch.
    private static final void onPermissionResult(Permission permission) {
        // The outcome is split on granted first, and only then is the permission name matched
        // against the two decoded names.
        if (permission.granted) {
            String name = permission.name;
            if (Checks.areEqual(name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (Checks.areEqual(name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            String name = permission.name;
            if (Checks.areEqual(name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (Checks.areEqual(name, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        }
    }

    private static final void onScanClick(MainActivity context, View view) {
        // Delegates so that the scan setup stays an instance method of the activity.
        context.scanWifi();
    }

    private static final void onToastClick(MainActivity context, View view) {
        // A short toast; the final true asks Toasty to show its icon.
        Toasty.info(context, StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT, true).show();
    }

    private static final void onWebViewClick(MainActivity context, View view) {
        // Starts BaseWebViewActivity with exactly one string extra, whose key and value both come
        // from the decoder.
        context.startActivity(new Intent(context, BaseWebViewActivity.class)
                .putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static final void onTabClick(MainActivity context, View view) {
        // The tab screen is started with no extras.
        context.startActivity(new Intent(context, BaseTabActivity.class));
    }

    private static final void onBt3Click(View view) {
    }

    private static final void onBt7Click(View view) {
    }

    private static final void onBt8Click(View view) {
    }

    private final void scanWifi() {
        // A fresh callback is passed on every press; results arrive later in
        // ScanCallback.onScanResult, not as a return value here.
        WiFiTool.getInstance().scan(new ScanCallback());
    }

    /**
     * The package-private constructor limits creation to this package, as scanWifi does.
     */
    public static final class ScanCallback implements ScanListener {
        ScanCallback() {
        }

        @Override
        public void onScanResult(int resultCode, List<WiFiScanInfo> results) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            Checks.stringPlus(StringDecoder.decode(new byte[]{}, new byte[]{}), resultCode);
            // A null result list skips the loop entirely, and an empty list gives no iterations,
            // so neither case throws.
            if (results != null) {
                for (WiFiScanInfo info : results) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String.valueOf(info);
                }
            }
        }

        @Override
        public void onStart() {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }
}
