/*
 * Holds one static time value, 0 until setTime stores another.
 */
package com.lanmerio.medievalrpmod.client;

public class ClientTimeData {
    private static long time;

    public static void setTime(long t) {
        time = t;
    }

    public static long getTime() {
        return time;
    }
}
