/*
 * Collects junk entries in two shared static collections and answers queries over them. A scan
 * coroutine fills pendingItems, then groupPendingByType files each entry into the per-type list in
 * listsByType, and the type queries and toggles read those lists. Until grouping has run,
 * itemsOfType gives an empty list and the size sums give 0.
 */
package com.ixverex.wifi_fast.module.junkclean;

import com.selrorio.ConfigEntry;
import kotlin.jvm.functions.Function1;
import com.selrorio.Preconditions;
import kotlin.Unit;
import com.ixverex.wifi_fast.StringDecoder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineStart;

public final class CleanEngine {
    public static final CleanEngine INSTANCE;
    /**
     * Flat list of the latest scan's entries in insertion order; being copy-on-write, iterating it
     * while the scan adds more sees a fixed snapshot.
     */
    private static final CopyOnWriteArrayList<ConfigEntry> pendingItems;
    /**
     * Keyed by getType(); its lists hold the same entry objects as pendingItems, so flag changes
     * made through either view show in both.
     */
    private static final ConcurrentHashMap<Integer, ArrayList<ConfigEntry>> listsByType;

    private CleanEngine() {
    }

    /**
     * Appends each pending entry to its type's list, creating the list the first time a type
     * appears. Existing lists are never cleared here, so it must run once per scan after
     * listsByType is emptied, or entries appear twice.
     */
    private final void groupPendingByType() {
        final Iterator<ConfigEntry> iterator = pendingItems.iterator();
        while (iterator.hasNext()) {
            final ConfigEntry configEntry = iterator.next();
            final ArrayList<ConfigEntry> list = CleanEngine.listsByType.get(configEntry.getType());
            if (list == null) {
                final ArrayList<ConfigEntry> list2 = new ArrayList<ConfigEntry>();
                list2.add(configEntry);
                CleanEngine.listsByType.put(configEntry.getType(), list2);
            }
            else {
                list.add(configEntry);
            }
        }
    }

    // Lets the scan coroutine run the private grouping step.
    public static final void accessGroupPendingByType(final CleanEngine engine) {
        engine.groupPendingByType();
    }

    public static final CopyOnWriteArrayList<ConfigEntry> getPendingItems() {
        return CleanEngine.pendingItems;
    }

    public static final ConcurrentHashMap<Integer, ArrayList<ConfigEntry>> getListsByType() {
        return CleanEngine.listsByType;
    }

    /**
     * A known type returns the stored list itself, so callers see later changes; an unknown type
     * gets a new empty list that is not put in the map, so adding to it changes nothing.
     */
    public final List<ConfigEntry> itemsOfType(final int type) {
        final ArrayList<ConfigEntry> list = CleanEngine.listsByType.get(type);
        if (list == null) {
            return new ArrayList<ConfigEntry>();
        }
        return list;
    }

    /**
     * Every pending entry sharing the code is flipped, not just the first; it sets the same flag
     * that sizeOfSelected reads.
     */
    public final void setEntryIgnored(final int code, final boolean ignored) {
        for (final ConfigEntry configEntry : CleanEngine.pendingItems) {
            if (configEntry.getCode() == code) {
                configEntry.setEnabled(ignored);
            }
        }
    }

    /**
     * An unknown type does nothing; the lists share objects with pendingItems, so the change shows
     * there too.
     */
    public final void setTypeIgnored(final int type, final boolean ignored) {
        final List<ConfigEntry> list = CleanEngine.listsByType.get(type);
        if (list != null) {
            final Iterator<ConfigEntry> iterator = list.iterator();
            while (iterator.hasNext()) {
                iterator.next().setEnabled(ignored);
            }
        }
    }

    /**
     * Counts every entry whatever its flag; for example, sizes 10 and 20 give 30.
     */
    public final long sizeOfType(final int type) {
        final List<ConfigEntry> list = CleanEngine.listsByType.get(type);
        long n2;
        if (list != null) {
            final Iterator<ConfigEntry> iterator = list.iterator();
            long n3 = 0L;
            while (true) {
                n2 = n3;
                if (!iterator.hasNext()) {
                    break;
                }
                n3 += iterator.next().getSize();
            }
        }
        else {
            n2 = 0L;
        }
        return n2;
    }

    // The size of the entries of the type that are not left out (an entry's enabled flag marks it as left out).
    public final long sizeOfSelected(final int type) {
        final List<ConfigEntry> list = CleanEngine.listsByType.get(type);
        long n2;
        if (list != null) {
            final Iterator<ConfigEntry> iterator = list.iterator();
            long n3 = 0L;
            while (true) {
                n2 = n3;
                if (!iterator.hasNext()) {
                    break;
                }
                final ConfigEntry configEntry = iterator.next();
                long n4 = n3;
                // Only entries whose flag is false are added; for example, sizes 10 and 20 with
                // the first flagged give 20.
                if (!configEntry.isEnabled()) {
                    n4 = n3 + configEntry.getSize();
                }
                n3 = n4;
            }
        }
        else {
            n2 = 0L;
        }
        return n2;
    }

    /**
     * The callback must not be null; this returns at once, and the callback fires later on the
     * main dispatcher.
     */
    public final void startScanJunkList(final Function1<? super List<ConfigEntry>, Unit> function1) {
        Preconditions.checkNotNull(function1, StringDecoder.decode(new byte[0], new byte[0]));
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ScanJunkListContinuation(function1, null));
    }

    static {
        INSTANCE = new CleanEngine();
        pendingItems = new CopyOnWriteArrayList<ConfigEntry>();
        listsByType = new ConcurrentHashMap<Integer, ArrayList<ConfigEntry>>();
    }
}
