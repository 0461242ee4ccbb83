/*
 * Gives fragments the same skeleton as BaseActivity, but tied to the view lifecycle: onCreateView
 * inflates, binds and creates the presenter, then calls initToolbar and initData, and
 * onDestroyView detaches the presenter and unbinds. Loading indicators are delegated to the host
 * activity, so a fragment's requests share the host's single dialog.
 */
package com.norbevo.baozhang.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.utils.LogUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载布局、绑定控件、创建 Presenter
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements BaseView {
    protected P mPresenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        initToolbar(savedInstanceState);
        initData();
        return view;
    }

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initToolbar(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, and onCreateView builds a new presenter each time, so a
        // fragment coming back from the back stack gets a fresh one.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorCode(BaseModel model) {
        LogUtils.e(getClass().getSimpleName(), "errcode " + model.getErrcode() + ": " + model.getErrmsg());
    }

    @Override
    public void showLoading() {
        // getActivity is null once the fragment is detached, and a host that is not a BaseView has
        // no dialog; in both cases nothing is shown.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
