/*
 * Answers whether the device is online on demand through isConnected. As a BroadcastReceiver it
 * asks again on each broadcast it receives and passes the answer to the listener given at
 * construction. The owner registers and unregisters it, as RPBaseActivity does for the
 * connectivity action.
 */
package com.easemob.redpacketui.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device is online and, while registered for connectivity broadcasts, tells its
 * listener each time that changes.
 */
public class NetStatus extends BroadcastReceiver {

    public interface NetStatusListener {
        void onNetStatusChanged(boolean connected);
    }

    private final NetStatusListener listener;

    public NetStatus(NetStatusListener listener) {
        this.listener = listener;
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        listener.onNetStatusChanged(isConnected(context));
    }
}
