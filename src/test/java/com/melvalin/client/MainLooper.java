/*
 * Moves the Robolectric main looper forward in 100 ms steps, with a 20 ms real sleep after each
 * step, so work on other threads has time to post back to the looper. waitFor, await, idle and run
 * differ only in when they stop stepping.
 */
package com.melvalin.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper of a test in small steps, so that network callbacks (which come back there) arrive. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Steps until the condition holds or 300 steps (30 s of looper time) pass; waitFor(() -> false) is a fixed pause. */
    public static boolean waitFor(BooleanSupplier condition) {
        boolean held = false;
        // At most 300 steps: 30 s of looper time and at least 6 s of real sleep. The loop ends at
        // the first step after which the condition holds.
        for (int i = 0; i < 300 && !held; i++) {
            step();
            held = condition.getAsBoolean(); // asked once a step: a condition may take what it looks at
        }
        // Runs whatever is already due on the looper after the last step, whether or not the
        // condition held.
        shadowOf(Looper.getMainLooper()).idle();
        return held;
    }

    /** As waitFor, failing the test when the condition never holds. */
    public static void await(BooleanSupplier condition) {
        assertTrue(waitFor(condition));
    }

    /** Steps through ms of looper time. */
    public static void idle(long ms) {
        // Rounds up to whole steps: idle(250) steps at t = 0, 100 and 200, moving the looper 300
        // ms.
        for (long t = 0; t < ms; t += 100) step();
    }

    /** Steps for ms of real time. */
    public static void run(long ms) {
        // Each step sleeps at least 20 ms, so run(4000) makes at most about 200 steps and can move
        // the looper about 20 s, far more than the real time passed.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) step();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt ends the wait with an unchecked exception instead of letting the loop
            // continue.
            throw new IllegalStateException(e);
        }
    }
}
