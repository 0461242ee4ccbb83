/*
 * Receiver that reads a headset broadcast's extras and only logs whether a headset is plugged in
 * and whether it has a microphone.
 */
package com.norbevo.baozhang.chatui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0 and reads as false, and any nonzero value reads as true;
        // the microphone flag below works the same way.
        boolean plugged = intent.getIntExtra("state", 0) == 0 ? false : true;
        String headsetName = intent.getStringExtra("name");
        boolean hasBoom = intent.getIntExtra("microphone", 0) == 0 ? false : true;
        String info = String.format("耳机插入: %b, 有麦克风: %b", plugged, hasBoom);
        EMLog.d("HeadsetReceiver", info);
    }

}
