/*
 * Drives a button countdown by reposting itself on the view's message queue every 1000 ms.
 */
package com.easemob.redpacketui.utils;

import android.content.Context;
import android.widget.TextView;

import com.easemob.redpacketui.R;

/**
 * Counts 60 seconds down on a resend button: each run shows the seconds left, disables the button
 * and runs again a second later; at zero, or on stop(), the button gets its text back and is
 * enabled. The next run after that starts again from 60.
 */
public class CountDownTask implements Runnable {

    private static final int SECONDS = 60;
    private final Context context;
    private final TextView view;
    private final String text;
    /**
     * Shown, then decremented: the first run shows 60, the sixtieth shows 1, and the next run sees
     * 0 and calls stop.
     */
    private int left = SECONDS;

    public CountDownTask(Context context, TextView view, String text) {
        this.context = context;
        this.view = view;
        this.text = text;
    }

    @Override
    public void run() {
        if (left == 0) {
            stop();
            return;
        }
        view.setEnabled(false);
        view.setText(context.getString(R.string.rp_count_down, left--));
        view.postDelayed(this, 1000);
    }

    public void stop() {
        // Removing the pending callback first keeps an already scheduled run from disabling the
        // button again after the reset.
        view.removeCallbacks(this);
        left = SECONDS;
        view.setEnabled(true);
        view.setText(text);
    }
}
