// Part of the stand-in host (stubs/): the game clock that mod code's System.currentTimeMillis() calls are rewritten to.
package standin.host;

public final class Clock {
    private static volatile long offsetMillis;

    private Clock() {
    }

    /** Wall-clock time plus the offset accumulated by {@link #advanceHours}. */
    public static long currentTimeMillis() {
        return System.currentTimeMillis() + offsetMillis;
    }

    /** Moves the clock seen by mod code forward by the given number of hours. */
    public static synchronized void advanceHours(double hours) {
        offsetMillis += Math.round(hours * 3_600_000d);
    }
}
