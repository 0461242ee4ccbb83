/*
 * Application subclass that, when the process starts, stores the application context in a static
 * field, obtains the AppManager singleton and initialises DemoHelper with this application.
 */
package com.norbevo.baozhang;

import android.app.Application;
import android.content.Context;

import com.norbevo.baozhang.chatui.DemoHelper;
import com.norbevo.baozhang.utils.AppManager;

/**
 * 应用入口：保存全局 Context 与 Activity 栈管理，登记聊天的好友申请监听
 */
public class App extends Application {
    private static Context context;
    public static AppManager appManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // getContext returns null until this line has run.
        context = getApplicationContext();
        appManager = AppManager.getAppManager();
        DemoHelper.getInstance().init(this);
    }

    public static Context getContext() {
        return context;
    }
}
