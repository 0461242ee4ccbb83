/*
 * Runs the fragment lifecycle for its subclasses: onAttach keeps the Context, onCreate takes and
 * attaches the presenter, onCreateView inflates getLayoutId(), onViewCreated calls initView, and
 * onDestroy closes any loading dialog before detaching. The loading dialog is shared by
 * showLoading and hideLoading: a subclass shows it before a presenter call and hides it in the
 * callback that answers.
 */
package com.easemob.redpacketui.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.easemob.redpacketsdk.presenter.IBasePresenter;

/**
 * Base of the red-packet form fragments: inflates getLayoutId() and hands the view to initView.
 * The presenter from getPresenter() is taken once, attached to this fragment (which must be its
 * view) and detached on destroy.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected IBasePresenter presenter;
    private ProgressDialog loading;

    protected abstract View getTargetLayout();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract int getLayoutId();

    public abstract IBasePresenter getPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called once per instance in onCreate, so getPresenter may build a new presenter on each
        // call.
        presenter = getPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Closed first so a dialog still showing does not outlive the fragment.
        hideLoading();
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    protected void showLoading() {
        // Built on first use and reused after that; it cannot be cancelled, so only hideLoading
        // closes it.
        if (loading == null) {
            loading = new ProgressDialog(context);
            loading.setCancelable(false);
        }
        loading.show();
    }

    protected void hideLoading() {
        // Does nothing when the dialog was never built or is already closed, so onDestroy can call
        // it in every case.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    protected void showMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Puts the form at rest: nothing focused and the soft keyboard closed. */
    protected void resetState() {
        // getTargetLayout must return a view attached to a window, since its window token is used
        // to close the keyboard.
        View target = getTargetLayout();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(target.getWindowToken(), 0);
        target.clearFocus();
    }

    protected FragmentManager fragmentManagerOf(FragmentActivity activity) {
        return activity.getSupportFragmentManager();
    }
}
