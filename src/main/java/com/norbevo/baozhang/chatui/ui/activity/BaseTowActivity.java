/*
 * Adds back(View), whose public void (View) signature lets a layout's android:onClick close the
 * screen.
 */
package com.norbevo.baozhang.chatui.ui.activity;

import android.view.View;

import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;

/**
 * 聊天模块页面基类：BaseActivity 加上标题栏返回键 back(View)
 */
public abstract class BaseTowActivity<P extends BasePresenter> extends BaseActivity<P> {

    public void back(View view) {
        finish();
    }
}
