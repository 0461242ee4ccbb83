// Stand-in for the Hyphenate chat SDK (com.hyphenate.util.EMLog): writes to the Android log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    private EMLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
