/*
 * Reports a headset broadcast: the "state" and "microphone" int extras are each read as true when
 * non-zero, formatted into one message, logged and shown as a short toast.
 */
package com.norbevo.baozhang.chatuid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.util.EMLog;

public class HeadsetReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 0 and is shown as false.
        int state = intent.getIntExtra("state", 0);
        boolean pluged = state == 0 ? false : true;
        intent.getStringExtra("name");
        // 获取话筒信息
        int hasMicrophone = intent.getIntExtra("microphone", 0);
        boolean supportMicrophone = hasMicrophone == 0 ? false : true;
        String tips = String.format("耳机插入: %b, 有麦克风: %b", pluged, supportMicrophone);

        EMLog.d("HeadsetReceiver",tips);
        Toast.makeText(context, tips, Toast.LENGTH_SHORT).show();
    }
}
