/*
 * Static helpers that query the package manager and process information: a package's version code
 * and label, this app's first install time, the installed non-system packages, and the current
 * process name. Most queries turn failures into a sentinel value (0, -1 or null) instead of
 * throwing. The process-name lookup tries several sources in turn and uses reflection only when
 * the activity manager returns no process list.
 */
package com.ixverex.base.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import com.ixverex.wifi_fast.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 工具类
 *
 */
public class AppUtils {

    /**
     * 获取指定包名的版本号
     *
     * @param cxt
     * @return 版本号，失败时为 0
     */
    public static int getVersionCode(Context cxt,String pkgName) {
        // Any exception, including a missing package, is printed and mapped to 0, so 0 cannot be
        // told apart from a real version code of 0.
        try {
            PackageManager manager = cxt.getPackageManager();
            PackageInfo info = manager.getPackageInfo(pkgName, 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 获取当前进程名
    public static String getCurrentProcessName(Context context) {
        // From API 28 the framework getter is used directly; an empty result falls through to the
        // next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        }
        try {
            // The second source is a file whose path is built around the current pid; only its
            // first line is read and trimmed.
            BufferedReader reader = new BufferedReader(
                    new FileReader(new File(
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}
                            )
                            + Process.myPid() +
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}))));
            String processName = reader.readLine();
            processName = processName.trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The last sources: match this pid in the running-process list; if that list is null,
        // reflection is tried instead, and a list with no match yields null.
        int pid = Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }else {
            return getProcessNameByReflection();
        }
        return null;
    }

    // 獲取已安裝 并且非系統應用的
    public static List<String> getNonSystemPackages(Context context) {
        // A null context yields null rather than an empty list, so callers must handle both.
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        List<String> packageNamesList = new ArrayList<>();

        for (PackageInfo packageInfo : installedPackages) {
            // A package counts as non-system when FLAG_SYSTEM (value 1) is clear; for example,
            // flags 0x1 is skipped and flags 0x0 is kept.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // 非系统应用
                packageNamesList.add(packageInfo.packageName);
            }
        }
        return packageNamesList;
    }

    // 獲取包名第一次安裝的時間
    public static long getFirstInstallTime(Context context) {
        // The package name comes from the utility library's own-app lookup, so this always reports
        // this app's install time; -1 means no context, no package name or a failed lookup.
        String packageName = com.blankj.utilcode.util.AppUtils.getAppPackageName();
        long firstInstallTime = -1;
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    firstInstallTime = packageInfo.firstInstallTime;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return firstInstallTime;
    }
    // 获取APP名
    public static String getAppName(Context context, String packageName) {
        try {
                PackageManager pmRatio = context.getPackageManager();
                ApplicationInfo appInfoRatio = pmRatio.getApplicationInfo(packageName, 0);
                // loadLabel gives the label shown to users; any failure, such as an unknown
                // package, returns null.
                String appNameRatio = appInfoRatio.loadLabel(pmRatio).toString();
                return appNameRatio;
            } catch (Exception e) {
                return null;
            }
        }

    public static String getProcessNameByReflection() {
        String processName = null;
        try {
            // Loads a class by its decoded name without initializing it, then calls a static
            // no-argument method on it. Any Throwable is swallowed, and a non-String result also
            // leaves null.
            @SuppressLint("PrivateApi")
            Class<?> activityThread = Class.forName(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    false,
                    Application.class.getClassLoader());
            Method currentProcessMethod = activityThread.getDeclaredMethod(StringDecoder.decode(new byte[]{},
                    new byte[]{}));

            // This lets the invoke succeed even when the method is not public.
            currentProcessMethod.setAccessible(true);

            Object result = currentProcessMethod.invoke(null);

            if (result instanceof String) {
                processName = (String) result;
            }
        } catch (Throwable e) {

        }
        return processName;
    }
}
