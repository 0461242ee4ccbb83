package com.norbevo.baozhang.chatui;

/**
 * 聊天模块的全局数据
 */
public class DemoApplication {
    /**
     * 当前用户昵称，登录环信后用作推送昵称
     */
    public static String currentUserNick = "";
}
