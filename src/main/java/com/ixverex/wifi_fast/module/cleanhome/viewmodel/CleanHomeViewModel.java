/*
 * Publishes three LiveData values that the pages observe: the menu list, the tool grid and the
 * scan progress, each filled by its own method. The list methods post fixed items built from
 * resources, so calling them again just republishes. getJunkData adds up the file sizes under the
 * internal and external cache directories on a new thread. Every file it finds posts a progress
 * triple, and the final summary reaches the caller's callback through DelayedExecutor.
 */
package com.ixverex.wifi_fast.module.cleanhome.viewmodel;

import android.app.Application;
import android.text.format.Formatter;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ixverex.wifi_fast.R;
import com.selrorio.BatteryUtils;
import com.selrorio.DelayedExecutor;
import kotlin.collections.CollectionsKt;
import com.selrorio.MenuItem;

import java.io.File;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The clean home page's data (the battery home tab uses its tool grid too): the menu of the clean
 * home page, the tool grid (icon, title, page type) and the junk summary. Junk is what the app's
 * cache directories hold. The summary is a triple (state, size, line): 1 while the scan runs (the
 * size found so far and the file being looked at), 3 when it found junk (its size), 2 when there
 * is none.
 */
public final class CleanHomeViewModel extends AndroidViewModel {
    /**
     * Filled by getMiddleItemData; it holds no value until that method is called.
     */
    private final MutableLiveData<List<MenuItem>> middleItemLiveData = new MutableLiveData<>();
    /**
     * Each triple is a drawable id, a title and a page type. The types are the ones
     * SecondPageActivity.newPage maps, so 4 opens junk clean.
     */
    private final MutableLiveData<List<Triple<Integer, String, Integer>>> middleItemLiveData2 = new MutableLiveData<>();
    /**
     * Only scan progress is posted here; the final summary goes to the callback instead.
     */
    private final MutableLiveData<Triple<Integer, String, String>> cleanLiveData = new MutableLiveData<>();

    public CleanHomeViewModel(Application application) {
        super(application);
    }

    public final MutableLiveData<List<MenuItem>> getMiddleItemLiveData() {
        return this.middleItemLiveData;
    }

    public final MutableLiveData<List<Triple<Integer, String, Integer>>> getMiddleItemLiveData2() {
        return this.middleItemLiveData2;
    }

    /** The scan's progress (state 1). */
    public final MutableLiveData<Triple<Integer, String, String>> getCleanLiveData() {
        return this.cleanLiveData;
    }

    /** The clean home menu; the battery line is the level, which the page's battery receiver keeps up to date. */
    public final void getMiddleItemData() {
        Application app = getApplication();
        // The leading numbers (5, 3, 6, 0) are the same page types the tool grid uses for battery,
        // memory, CPU and speed test.
        List<MenuItem> items = CollectionsKt.listOf(new MenuItem[]{
                new MenuItem(5, app.getString(R.string.battery_title), BatteryUtils.getBatteryLevel(app) + "%", R.drawable.mid_battery, true),
                new MenuItem(3, app.getString(R.string.mid_memory), app.getString(R.string.mid_memory_desc), R.drawable.mid_memory, true),
                new MenuItem(6, app.getString(R.string.cpu_title), app.getString(R.string.mid_cpu_desc), R.drawable.mid_cpu, true),
                new MenuItem(0, app.getString(R.string.mid_speed_test), app.getString(R.string.mid_speed_test_desc), R.drawable.mid_speed_test, true)});
        // postValue lets this run from any thread; observers receive the list on the main thread.
        this.middleItemLiveData.postValue(items);
    }

    /** The tool grid of the battery home tab: icon, title, page type. */
    public final void getMiddleItemData2() {
        Application app = getApplication();
        List<Triple<Integer, String, Integer>> items = CollectionsKt.listOf(new Triple[]{
                new Triple<>(R.drawable.mid_memory, app.getString(R.string.mid_memory), 3),
                new Triple<>(R.drawable.mid_junk, app.getString(R.string.mid_junk), 4),
                new Triple<>(R.drawable.mid_cpu, app.getString(R.string.cpu_title), 6),
                new Triple<>(R.drawable.mid_battery, app.getString(R.string.battery_title), 5),
                new Triple<>(R.drawable.mid_speed_test, app.getString(R.string.mid_speed_test), 0),
                new Triple<>(R.drawable.mid_safety, app.getString(R.string.safety_title), 1)});
        this.middleItemLiveData2.postValue(items);
    }

    /**
     * Scans the app's cache directories off the main thread: the progress goes to getCleanLiveData(),
     * the summary (state 3 with the size, or 2) to the callback on the main thread.
     */
    public final void getJunkData(final Function1<? super Triple<Integer, String, String>, Unit> callback) {
        final Application app = getApplication();
        // Each call starts its own plain thread, so two calls scan at the same time and both post
        // progress into the same LiveData.
        new Thread(() -> {
            long size = 0L;
            // getExternalCacheDir() can return null when external storage is unavailable; scan
            // then just returns the running size.
            for (File dir : new File[]{app.getCacheDir(), app.getExternalCacheDir()}) {
                // Passing the running total in keeps one sum across both directories: 3 MB
                // internal plus 1 MB external gives 4 MB.
                size = scan(app, dir, size);
            }
            // An empty or unreadable cache sums to 0 and yields state 2 with empty text.
            final Triple<Integer, String, String> summary = size > 0L
                    ? new Triple<>(3, Formatter.formatShortFileSize(app, size), "")
                    : new Triple<>(2, "", "");
            // The summary is built before it is posted, so the callback receives a fixed value.
            DelayedExecutor.post(() -> callback.invoke(summary));
        }).start();
    }

    /**
     * Depth-first sum: a directory recurses into its children, and a file adds its length and
     * posts progress. The running total is passed down and returned back up.
     */
    private long scan(Application app, File file, long size) {
        if (file == null) {
            return size;
        }
        // listFiles() returns null both for a plain file and for an unreadable directory, so both
        // reach the else branch, where only files add to the size.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size = scan(app, child, size);
            }
        } else if (file.isFile()) {
            // For example, files of 1 KB and then 2 KB post progress of 1 KB and then 3 KB, each
            // with the path just counted.
            size += file.length();
            // postValue keeps only the latest value until observers run, so a fast scan can skip
            // intermediate paths.
            this.cleanLiveData.postValue(new Triple<>(1, Formatter.formatShortFileSize(app, size), file.getPath()));
        }
        return size;
    }
}
