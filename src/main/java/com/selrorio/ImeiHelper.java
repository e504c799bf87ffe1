/*
 * Each getInstance call builds a fresh helper with an empty list, so setPermissions has to come
 * before request. Permissions already held are never sent to Android and go straight into the
 * granted list. The actual asking runs through one RequestFragment per activity, found by a fixed
 * tag. That fragment matches each answer to its request by request code and hands it to deliver.
 */
package com.selrorio;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runtime-permission request of a screen, in the shape of XXPermissions (not served by the
 * registry): getInstance(activity), setPermissions(...), request(callback). Asks Android for the
 * permissions not yet granted through a headless fragment of the activity; the callback hears
 * onGranted with the granted ones and onDenied with the refused ones.
 */
public final class ImeiHelper {
    private static final String FRAGMENT_TAG = "ImeiHelper";

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private ImeiHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static ImeiHelper getInstance(FragmentActivity activity) {
        return new ImeiHelper(activity);
    }

    /**
     * Returns true only if every named permission is granted. With no permissions given, the loop
     * is skipped and the result is true.
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public ImeiHelper setPermissions(String... permissions) {
        // Replaces rather than appends, so a second call forgets the first list. Duplicates are
        // kept as given.
        this.permissions.clear();
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public void request(LocationCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        // Nothing to ask, which includes an empty list: onGranted gets the whole list with all set
        // to true, and onDenied is not called.
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        fragment().request(missing.toArray(new String[0]), grantResults -> deliver(callback, missing, grantResults));
    }

    private void deliver(LocationCallback callback, List<String> asked, int[] grantResults) {
        // Starts from every permission of the request, including those held before, and strikes
        // out each refused one.
        List<String> granted = new ArrayList<>(permissions);
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (int i = 0; i < asked.size(); i++) {
            String permission = asked.get(i);
            // Android sends a result array shorter than the asked list when the request is
            // interrupted; the missing entries count as refusals.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted.remove(permission);
                denied.add(permission);
                // Once the user has chosen not to be asked again, Android shows no rationale after
                // a refusal, so a single such permission sets never.
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        // Both callbacks can fire for one request. With A already held and B refused,
        // onGranted([A], false) comes first, then onDenied([B], never).
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    private RequestFragment fragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment at once, because a fragment must be attached before
            // it can call requestPermissions.
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        }
        return fragment;
    }

    /** The headless fragment that makes Android's permission request and hands back its answer. */
    public static final class RequestFragment extends Fragment {
        interface Result {
            void onResult(int[] grantResults);
        }

        /**
         * Callbacks waiting for Android's answer, keyed by request code. Each is removed when its
         * answer arrives, so an unknown code is ignored.
         */
        private final Map<Integer, Result> pending = new HashMap<>();
        private int nextRequestCode = 1;

        void request(String[] permissions, Result result) {
            int requestCode = nextRequestCode++;
            pending.put(requestCode, result);
            requestPermissions(permissions, requestCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Result result = pending.remove(requestCode);
            if (result != null) {
                result.onResult(grantResults);
            }
        }
    }
}
