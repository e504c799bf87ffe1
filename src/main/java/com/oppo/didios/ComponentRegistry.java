/*
 * init stores the app's registration in Holder, starts a config fetch whose failures go to
 * ConfigErrorLogger, and registers a local broadcast receiver for one action. Each broadcast
 * re-reads the stored config from ConfigStore, so a config that arrives or changes later takes
 * effect without registering again. Holder.get() returns null until init has run.
 */
package com.oppo.didios;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixverex.wifi_fast.StringDecoder;
import com.oppo.didios.bean.DiDiConfigBean;
import com.oppo.didios.ui.activity.DiDiActivity;
import com.oppo.didios.viewmodel.DiDiViewModel;
import com.selrorio.ApiError;
import com.selrorio.ConfigStore;
import com.selrorio.Logger;
import com.selrorio.Preconditions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Entry of the outside pop-up module. The app registers its classes with init (the widget opens the
 * registration's source class); init fetches the pop-up config (a failure is only logged, by
 * ConfigErrorLogger) and, on ScreenWatch's screen events, opens the pop-up while the
 * stored config has its switch (new_protect2.dd_switch) on.
 */
public final class ComponentRegistry {
    private ComponentRegistry() {
    }

    public static void init(Application application, ProxyConfig config) {
        // Set before anything else in init, so code reached from the steps below can already read
        // it.
        Holder.config = config;
        // No success callback is passed; the receiver below reads the config from ConfigStore
        // instead.
        new DiDiViewModel(application).getConfigList(null, ConfigErrorLogger.INSTANCE);
        // Registered on the application context and never unregistered, so it lives for the whole
        // process. Every init call adds another receiver, so two calls open the activity twice per
        // broadcast.
        LocalBroadcastManager.getInstance(application).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DiDiConfigBean bean = ConfigStore.getConfig();
                // Before any config is stored, the bean is null and nothing opens.
                if (bean != null && bean.getNew_protect2().getDd_switch()) {
                    // NEW_TASK is required because the receiver's context need not be an activity.
                    context.startActivity(new Intent(context, DiDiActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /** The app's registration. */
    public static final class Holder {
        /**
         * Static, so it holds the last registration given to init for the whole process.
         */
        private static ProxyConfig config;

        private Holder() {
        }

        public static ProxyConfig get() {
            return config;
        }
    }

    /**
     * Shared, stateless failure handler, passed as the config fetch's error callback.
     */
    static final class ConfigErrorLogger extends Lambda implements Function1 {
        public static final ConfigErrorLogger INSTANCE = new ConfigErrorLogger();

        ConfigErrorLogger() {
            super(1);
        }

        public final void log(ApiError error) {
            Preconditions.checkArgument(error, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public Object invoke(Object o) {
            // Casts the argument, so anything other than an ApiError throws ClassCastException.
            log((ApiError) o);
            return Unit.INSTANCE;
        }
    }
}
