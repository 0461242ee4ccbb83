/*
 * Persists chat settings in the private chat_setting SharedPreferences file. apply updates memory
 * at once and writes to disk in the background, so later reads see the new value straight away.
 */
package com.norbevo.baozhang.chatui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天设置：保存在本地的当前用户与新消息提醒开关
 */
public class DemoModel {
    private static final String KEY_CURRENT_USER = "current_user";
    private static final String KEY_MSG_SOUND = "setting_msg_sound";
    private static final String KEY_MSG_VIBRATE = "setting_msg_vibrate";
    private final SharedPreferences preferences;

    public DemoModel(Context context) {
        preferences = context.getSharedPreferences("chat_setting", Context.MODE_PRIVATE);
    }

    /**
     * Passing null, as DemoHelper.logout does, removes the entry.
     */
    public void setCurrentUserName(String username) {
        preferences.edit().putString(KEY_CURRENT_USER, username).apply();
    }

    public boolean getSettingMsgSound() {
        // Sound and vibration default to on until they are turned off.
        return preferences.getBoolean(KEY_MSG_SOUND, true);
    }

    public void setSettingMsgSound(boolean enabled) {
        preferences.edit().putBoolean(KEY_MSG_SOUND, enabled).apply();
    }

    public boolean getSettingMsgVibrate() {
        return preferences.getBoolean(KEY_MSG_VIBRATE, true);
    }

    public void setSettingMsgVibrate(boolean enabled) {
        preferences.edit().putBoolean(KEY_MSG_VIBRATE, enabled).apply();
    }
}
