/*
 * Wraps any given view in a dialog with the given theme; the view is set once, in the constructor.
 */
package com.norbevo.baozhang.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 以给定控件为内容、给定主题的对话框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View layout, int style) {
        super(context, style);
        setContentView(layout);
    }
}
