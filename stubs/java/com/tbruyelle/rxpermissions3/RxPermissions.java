/*
 * Stand-in for com.tbruyelle.rxpermissions3.RxPermissions (tbruyelle RxPermissions; its JitPack
 * coordinate is not served by the registry). Only the members the app calls: requestEach asks
 * Android for the permissions not yet granted, through a headless fragment of the activity, and
 * emits one Permission per name, then completes. Whatever Android's request throws (it refuses
 * empty permission names) reaches the Observable as an error.
 */
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(permission, true));
                } else {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onComplete();
                return;
            }
            fragment().request(missing.toArray(new String[0]), (names, results) -> {
                for (int i = 0; i < names.length; i++) {
                    emitter.onNext(new Permission(names[i], results[i] == PackageManager.PERMISSION_GRANTED));
                }
                emitter.onComplete();
            });
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
