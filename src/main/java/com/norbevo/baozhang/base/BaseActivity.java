/*
 * Gives every screen the same lifecycle and helpers. onCreate registers the activity with
 * App.appManager, sets and binds the layout, builds the presenter and then calls initData;
 * onDestroy undoes those steps. Subclasses supply createPresenter, getLayoutId and initData. They
 * get the BaseView callbacks that BaseObserver drives: loading shows one reused ProgressDialog
 * that cannot be cancelled, server error codes are logged, and other errors become a short toast.
 */
package com.norbevo.baozhang.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.norbevo.baozhang.App;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.utils.LogUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：加载布局、绑定控件、创建 Presenter，并提供提示框、跳转等公共方法
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * Uses the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected P mPresenter;
    private Unbinder unbinder;
    private ProgressDialog dialog;
    private long lastBackTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.appManager.addActivity(this);
        // Runs before setContentView, so saved state can be read before the layout is inflated;
        // the default ignores the bundle.
        initDataState(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, because ButterKnife finds the annotated views in the layout
        // just set.
        unbinder = ButterKnife.bind(this);
        mPresenter = createPresenter();
        // Runs last, so initData can rely on both the bound views and mPresenter.
        initData();
    }

    protected void initDataState(Bundle savedInstanceState) {
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createPresenter may return null, as ChatActivity does; detaching clears the presenter's
        // pending requests.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // A dialog still showing when the activity goes away would outlive its window, so it is
        // dismissed here.
        dissMissDialog();
        unbinder.unbind();
        App.appManager.removeActivity(this);
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * One dialog is created lazily and reused; a call while it is showing only replaces the
     * message, and nothing is shown once the activity is finishing.
     */
    public void showLoadingDialog(String msg) {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setCancelable(false);
        }
        dialog.setMessage(msg);
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    public void dissMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 两秒内连按两次返回键退出应用
     */
    public void backLong() {
        // lastBackTime starts at 0, so the first press always warns. Example: a press at 10000 ms
        // is recorded; a press at 11500 ms (gap 1500) closes every activity, while one at 12500 ms
        // (gap 2500) warns again and resets the time.
        long now = System.currentTimeMillis();
        if (now - lastBackTime > 2000) {
            lastBackTime = now;
            showToast("再按一次退出程序");
        } else {
            App.appManager.finishAllActivity();
        }
    }

    @Override
    public void onErrorCode(BaseModel model) {
        LogUtils.e(TAG, "errcode " + model.getErrcode() + ": " + model.getErrmsg());
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        dissMissDialog();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
