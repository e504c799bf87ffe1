/*
 * The runner keeps the current activity in top. start builds an activity from an intent through
 * Robolectric, then settle advances the main looper and starts, in turn, every activity the app
 * asked for, so top ends as the last one started. windows, print and find all read the same view
 * state: the top activity's decor view while it is not finishing, then each showing dialog whose
 * owner is not finishing. A failed start leaves top null; a click that throws ends the run.
 */
package com.ixverex.wifi_fast;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (not a test): starts the manifest's launcher activity as Android would, prints
 * what the screen shows (the activity's views and the dialogs over it, with their id names and
 * texts), then presses the views named in -Dpress (id names, comma-separated) one after the other,
 * printing the screen after each. Activities the app starts are started in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity top;

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The manifest's launcher entry for this package decides which class is started.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        start(launcher);
        print();
        // With -Dpress unset, the empty default splits into one blank name, which is skipped; e.g.
        // -Dpress=a,,b presses a then b.
        for (String name : System.getProperty("press", "").split(",")) {
            if (name.trim().isEmpty()) {
                continue;
            }
            View view = find(name.trim());
            // A missing view is reported, and the loop still prints the screen and goes on to the
            // next name.
            System.out.println("\n>>> press " + name.trim() + (view == null ? ": no such view on screen" : ""));
            if (view != null) {
                try {
                    view.performClick();
                    settle();
                } catch (Throwable t) {
                    // on a device an exception out of a click ends the app
                    printCauses("pressing " + name.trim() + " threw; the app stops here:", t);
                    // return ends the run without printing the screen again.
                    return;
                }
            }
            print();
        }
    }

    private void start(Intent intent) {
        System.out.println("\n=== start " + intent.getComponent().getClassName());
        try {
            // setup takes the activity through create, start and resume and makes it visible; any
            // throwable, class loading included, leaves top null.
            top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (Throwable t) {
            top = null;
            printCauses(intent.getComponent().getShortClassName() + " did not start:", t);
            return;
        }
        settle();
    }

    // The exception and its causes, each with the app's frames (and its stand-ins').
    private static void printCauses(String what, Throwable t) {
        System.out.println("!!! " + what);
        for (; t != null; t = t.getCause()) {
            System.out.println("    " + t);
            for (StackTraceElement e : t.getStackTrace()) {
                // Only frames whose class name starts with com. are printed; java., android. and
                // org. frames are left out.
                if (e.getClassName().startsWith("com.")) {
                    System.out.println("      at " + e);
                }
            }
        }
    }

    // Runs what the main thread has queued (the splash ad's 15 s included) and starts the activities asked for.
    private void settle() {
        // 16 seconds is one past the splash delay, so delayed posts up to then run before started
        // activities are looked for.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(16));
        Intent next;
        // Each start settles again, so a chain of activities is followed until none is pending,
        // and top is the last one started.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
    }

    // The windows on screen, bottom first: the top activity, then the dialogs shown over a live activity.
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        // A finishing activity no longer counts as on screen, so once the app leaves only dialogs
        // can remain.
        if (top != null && !top.isFinishing()) {
            roots.add(top.getWindow().getDecorView());
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Activity owner = dialog.getOwnerActivity();
            // Dialogs that are still listed but dismissed, or whose owner is finishing, are left
            // out; a dialog without an owner counts while it shows.
            if (dialog.isShowing() && (owner == null || !owner.isFinishing())) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private void print() {
        String name = top == null ? "none" : top.getClass().getSimpleName();
        System.out.println("--- screen: " + name + (top != null && top.isFinishing() ? " (finished)" : ""));
        List<View> roots = windows();
        if (roots.isEmpty()) {
            // With no top, nothing started; with a top, it has finished and left no dialog.
            System.out.println("    (nothing shown" + (top == null ? ")" : ": the app has left)"));
        }
        for (View root : roots) {
            // A root is labelled activity only by identity with the top's decor view.
            System.out.println("  [" + (top != null && root == top.getWindow().getDecorView() ? "activity" : "dialog") + " window]");
            print(root, 2);
        }
    }

    private void print(View view, int depth) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only ids whose top byte is 0x7f, the app's own resources, get a name, e.g. 0x7f0a0012;
        // framework ids (top byte 0x01) and generated ids (top byte 0) print without one.
        String id = view.getId() == View.NO_ID || view.getId() >>> 24 != 0x7f ? null
                : app.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        // A view with neither an id name nor text is not printed, but its children still are, one
        // level deeper.
        if (id != null || !text.isEmpty()) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName()
                    + (id == null ? "" : " #" + id) + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), depth + 1);
            }
        }
    }

    // The view with that id name in the topmost window.
    private View find(String name) {
        // getIdentifier gives 0 for an unknown name, which the loop condition turns into null
        // without searching.
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        List<View> roots = windows();
        // The search runs from the last root, the topmost window, downward; a match that is not
        // shown is passed over for one that is.
        for (int i = roots.size() - 1; i >= 0 && id != 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }
}
