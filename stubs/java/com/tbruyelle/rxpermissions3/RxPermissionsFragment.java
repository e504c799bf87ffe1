/*
 * Part of the RxPermissions stand-in (see RxPermissions.java): the headless fragment that makes
 * Android's permission request and hands each answer to the request's callback.
 */
package com.tbruyelle.rxpermissions3;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(String[] permissions, int[] grantResults);
    }

    private final Map<Integer, ResultCallback> pending = new HashMap<>();
    private int nextRequestCode = 1;

    void request(String[] permissions, ResultCallback callback) {
        int requestCode = nextRequestCode++;
        pending.put(requestCode, callback);
        try {
            requestPermissions(permissions, requestCode);
        } catch (RuntimeException e) {
            pending.remove(requestCode);
            throw e;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ResultCallback callback = pending.remove(requestCode);
        if (callback != null) {
            callback.onResult(permissions, grantResults);
        }
    }
}
