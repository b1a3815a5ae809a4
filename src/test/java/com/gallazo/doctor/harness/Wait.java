package com.gallazo.doctor.harness;

import android.os.Looper;

import com.zentaria.androiddvllibrary.net.volley.VolleyManager;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Waits for Volley: runs the main looper (where answers are delivered) until a condition holds. */
public final class Wait {
    private Wait() {
    }

    /** True once the condition holds, false after timeoutMs. */
    public static boolean until(BooleanSupplier condition, long timeoutMs) {
        // The deadline uses nanoTime, which only moves forward; 10000 ms becomes 10,000,000,000
        // ns.
        long end = System.nanoTime() + timeoutMs * 1000000L;
        while (true) {
            // The looper runs before each check, so a queued answer counts even with timeoutMs 0.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.nanoTime() > end) return false;
            try {
                // The pause gives Volley's network threads time to post their answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller and reports this as a timeout.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Like until(condition, 10 s), failing the test on timeout. */
    public static void until(BooleanSupplier condition) {
        if (!until(condition, 10000)) throw new AssertionError("condition not met within 10 s");
    }

    /**
     * Until every request the app has sent through VolleyManager is answered and its callback has
     * run (Volley's current-request set is empty): for a tap that needs more than the answer shown.
     */
    public static void settled() {
        until(() -> {
            try {
                // Reads private fields by name; a renamed field makes every settled() fail with
                // AssertionError.
                Field queue = VolleyManager.class.getDeclaredField("mQueue");
                queue.setAccessible(true);
                Object q = queue.get(VolleyManager.getInstance());
                Field current = q.getClass().getDeclaredField("mCurrentRequests");
                current.setAccessible(true);
                Set<?> requests = (Set<?>) current.get(q);
                // Volley changes this set under its own lock, so it is read under the same lock.
                synchronized (requests) {
                    return requests.isEmpty();
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Runs the main looper for a while (for answers that change nothing visible). */
    public static void idleFor(long ms) {
        // The condition is never true, so this always runs the full ms and ignores the result.
        until(() -> false, ms);
    }
}
