/*
 * newInstance keeps the message and code as arguments. onCreateView inflates rp_pay_tips_dialog
 * and fills in the message; for code 100 it relabels ok and hides cancel and its divider. Both
 * buttons share onClick, which dismisses first and then, if a listener was set, reports ok as
 * onExitConfirmed and anything else as onHintCancelled.
 */
package com.easemob.redpacketui.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easemob.redpacketsdk.presenter.IBasePresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.BaseDialogFragment;

/**
 * A message under the hint title. Code 100 is a plain hint with one button that only closes it;
 * any other code asks to confirm, and the listener hears which button closed the dialog.
 */
public class HintDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface HintDialogListener {
        void onExitConfirmed();

        void onHintCancelled();
    }

    /**
     * Set through setHintDialogListener after creation and not kept in the arguments, so it is
     * null again if the system recreates the dialog.
     */
    private HintDialogListener listener;

    public static HintDialog newInstance(String message, int code) {
        HintDialog dialog = new HintDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putInt("code", code);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setHintDialogListener(HintDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rp_pay_tips_dialog, container, false);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(getArguments().getString("message"));
        TextView ok = (TextView) view.findViewById(R.id.btn_ok);
        ok.setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        if (getArguments().getInt("code") == 100) {
            ok.setText(R.string.btn_know);
            view.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            view.findViewById(R.id.dialog_hint_divider).setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dismissed even when no listener is set.
        dismiss();
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.btn_ok) {
            listener.onExitConfirmed();
        } else {
            // Any view other than btn_ok ends up here; with code 100 cancel is hidden, so a plain
            // hint only ever reports onExitConfirmed.
            listener.onHintCancelled();
        }
    }
}
