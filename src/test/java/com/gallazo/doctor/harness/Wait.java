package com.gallazo.doctor.harness;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Waits for Volley: runs the main looper (where answers are delivered) until a condition holds. */
public final class Wait {
    private Wait() {
    }

    /** True once the condition holds, false after timeoutMs. */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1000000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.nanoTime() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Like until(condition, 10 s), failing the test on timeout. */
    public static void until(BooleanSupplier condition) {
        if (!until(condition, 10000)) throw new AssertionError("condition not met within 10 s");
    }

    /** Runs the main looper for a while (for answers that change nothing visible). */
    public static void idleFor(long ms) {
        until(() -> false, ms);
    }
}
