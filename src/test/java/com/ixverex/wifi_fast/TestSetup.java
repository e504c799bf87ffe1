/*
 * Two helpers. set writes a declared field by reflection and turns any reflective failure into an
 * AssertionError, so the test fails at setup. idleUntil alternates between running the paused main
 * looper and waiting on it until a condition holds.
 */
package com.ixverex.wifi_fast;

import android.os.Looper;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What several tests need to start from a known state and to wait without racing. The suite runs in
 * one JVM and Robolectric reuses its sandbox, so static fields of the app and its libraries
 * (singletons, caches, once-only flags) outlive the test and the application that set them; and the
 * code's own background threads hand their results to the main looper, which a test runs until the
 * result has come rather than for a fixed time.
 */
public final class TestSetup {
    private TestSetup() {
    }

    /** Sets a field as a test must start from it: a static one when target is a class, else the object's. */
    public static void set(Object target, String name, Object value) {
        // A Class target means a static field of that class; anything else means an instance field
        // of the object's runtime class. getDeclaredField finds only fields declared on that exact
        // class, not inherited ones.
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            // A static field takes a null receiver.
            field.set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until done holds, waiting in between for the background work to post to it
     * (or for a short while, for work that ends off the main thread); fails after a minute.
     */
    public static void idleUntil(BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1);
        while (true) {
            // idle runs everything due now before the condition is checked, so posts already
            // queued count.
            main.idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after a failed check, so a condition that holds after
            // the last idle still passes.
            if (System.nanoTime() > end) {
                throw new AssertionError("still waiting after a minute");
            }
            // poll(10) waits up to 10 ms for a new message, so posts from background threads wake
            // the loop; work that ends off the main thread costs 10 ms a round.
            main.poll(10);
        }
    }
}
