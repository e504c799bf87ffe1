/*
 * Stand-in for com.alibaba.android.arouter.launcher.ARouter (arouter-api). The real library finds
 * its routes by scanning the installed APK's dex files for the classes its annotation processor
 * generates; neither exists under Robolectric, the app's host here. This one resolves a path
 * against the app's own activities: it reads them from the PackageManager and matches the path of
 * their @Route annotation (read from the class file by RouteReader, since @Route is kept in the
 * class file only). Only the members the app calls. A path that matches no activity (every hidden
 * path is "") navigates nowhere: logged, null returned.
 */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter instance = new ARouter();
    private static Context appContext;
    private Map<String, String> routes;

    private ARouter() {
    }

    public static void init(Application application) {
        appContext = application;
        instance.routes = null;
    }

    /**
     * Returns the instance even before init; ARouter's own getInstance throws an InitException
     * until init has run.
     */
    public static ARouter getInstance() {
        return instance;
    }

    /**
     * Accepts any path, an empty one included, and resolves it only at navigation; ARouter's build
     * throws a HandlerException for an empty path.
     */
    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Fills the @Autowired fields of target through its generated <Class>$$ARouter$$Autowired. */
    public void inject(Object target) {
        String name = target.getClass().getName() + "$$ARouter$$Autowired";
        try {
            Class<?> syringe = Class.forName(name, true, target.getClass().getClassLoader());
            ((ISyringe) syringe.getConstructor().newInstance()).inject(target);
        } catch (ClassNotFoundException e) {
            // no @Autowired field in this class
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "Autowired inject failed: " + name, e);
        }
    }

    /** Services are classes with a @Route path; the app declares none, so none is found. */
    public <T> T navigation(Class<? extends T> service) {
        Log.w(TAG, "No service found for " + service.getName());
        return null;
    }

    public Object navigation(Context context, final Postcard postcard) {
        final Context from = context != null ? context : context();
        String target = routes(from).get(postcard.getPath());
        if (target == null) {
            Log.w(TAG, "There is no route match the path [" + postcard.getPath() + "]");
            return null;
        }
        final Intent intent = new Intent().setClassName(from, target).putExtras(postcard.getExtras());
        intent.addFlags(postcard.getFlags());
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Runnable start = () -> {
            from.startActivity(intent);
            if (from instanceof Activity && postcard.getEnterAnim() != -1 && postcard.getExitAnim() != -1) {
                ((Activity) from).overridePendingTransition(postcard.getEnterAnim(), postcard.getExitAnim());
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            new Handler(Looper.getMainLooper()).post(start);
        }
        return null;
    }

    private static Context context() {
        return appContext != null ? appContext : Utils.getApp();
    }

    // Route path -> activity class name, for the activities the app's manifest declares.
    private synchronized Map<String, String> routes(Context context) {
        if (routes == null) {
            routes = new HashMap<>();
            try {
                ActivityInfo[] activities = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
                for (ActivityInfo activity : activities == null ? new ActivityInfo[0] : activities) {
                    String path = RouteReader.routePath(context.getClassLoader(), activity.name);
                    if (path != null) {
                        routes.put(path, activity.name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "Cannot read the app's activities", e);
            }
        }
        return routes;
    }
}
