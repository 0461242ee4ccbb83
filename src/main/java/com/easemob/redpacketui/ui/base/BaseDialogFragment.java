/*
 * Gives every dialog a title-less style and keeps the Context from onAttach. The presenter is
 * created and attached in onCreate and detached in onDestroy, before the framework tears the
 * fragment down.
 */
package com.easemob.redpacketui.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.easemob.redpacketsdk.presenter.IBasePresenter;

import java.util.Locale;

/**
 * Base of the red-packet dialogs: untitled, with the presenter from createPresenter() (may be
 * null) attached to the dialog while it lives.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context context;
    private IBasePresenter presenter;

    public abstract IBasePresenter createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // A subclass that needs no presenter returns null, and then both attach and detach are
        // skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attach(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    /** Two decimals: 5 gives "5.00". */
    protected String formatAmount(double amount) {
        // Locale.CHINA fixes the decimal separator as a dot, whatever the device locale.
        return String.format(Locale.CHINA, "%.2f", amount);
    }
}
