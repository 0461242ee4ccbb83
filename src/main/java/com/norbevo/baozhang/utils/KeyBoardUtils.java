/*
 * Hides the soft keyboard by asking the input method service to close input for the window that
 * holds the currently focused view.
 */
package com.norbevo.baozhang.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyBoardUtils {

    /**
     * 强制收起软键盘（当前没有焦点控件时无事可做）
     */
    public static void hideInputForce(Activity activity) {
        View focus = activity.getCurrentFocus();
        // The window token comes from the focused view, so when nothing has focus the call is
        // skipped.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
