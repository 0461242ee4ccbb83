/*
 * Keeps a single stack of open activities that callers add and remove. It finishes activities by
 * class, all at once, or down to a given one. The instance is made lazily on the first
 * getAppManager call and shared after that.
 */
package com.norbevo.baozhang.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity 栈管理：打开的页面入栈，关闭时出栈
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭指定类名的所有页面
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy so that removing from activityStack inside the loop can't throw
        // ConcurrentModificationException. Every instance of the class is finished, not just the
        // top one.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 返回到指定页面：关闭它上面的所有页面
     */
    public void returnToActivity(Class<?> cls) {
        // Finishes from the top down until cls is on top, leaving it open. If cls is not in the
        // stack, every activity is finished and the stack ends empty.
        while (!activityStack.isEmpty() && !activityStack.peek().getClass().equals(cls)) {
            activityStack.pop().finish();
        }
    }
}
