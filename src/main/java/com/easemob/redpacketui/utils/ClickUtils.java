/*
 * Debounces taps with one static timestamp shared by every caller in the process.
 */
package com.easemob.redpacketui.utils;

import android.os.SystemClock;

public class ClickUtils {

    private static long lastClickTime;

    /**
     * True when the previous click came less than a second ago, so a double tap acts once.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The first call ever is never fast. The timestamp updates even on fast taps, so taps 900
        // ms apart keep returning true.
        boolean fast = lastClickTime > 0 && now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }
}
