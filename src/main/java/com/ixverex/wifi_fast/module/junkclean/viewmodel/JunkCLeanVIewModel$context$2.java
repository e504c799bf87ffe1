package com.ixverex.wifi_fast.module.junkclean.viewmodel;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** JunkCLeanVIewModel's lazy context: the application it was made with. */
final class JunkCLeanVIewModel$context$2 extends Lambda<Application> implements Function0<Application> {
    private final Application application;

    JunkCLeanVIewModel$context$2(Application application) {
        super(0);
        this.application = application;
    }

    @Override
    public Application invoke() {
        return this.application;
    }
}
