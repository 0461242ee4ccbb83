/*
 * firstPwd holds the state: null means the first entry is awaited, and set means the confirmation
 * is. A valid entry moves it from null to set and calls RPBankCardActivity.setStep(2);
 * handleBackPressed clears it and calls setStep(1). On a match, the token from newInstance and the
 * password go to RedPacket and the activity finishes.
 */
package com.easemob.redpacketui.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.presenter.IBasePresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;

/**
 * Last step of binding a card, inside RPBankCardActivity: a 6-digit pay password typed twice
 * (host step 1, then 2). When both match the service keeps it and the screen closes; a mismatch,
 * or back during the second entry, starts over.
 */
public class SetPayPasswordFragment extends BaseFragment implements View.OnClickListener {

    private EditText pwdEdit;
    private TextView hintView;
    /**
     * Held only in memory, so a recreated fragment starts again at the first entry.
     */
    private String firstPwd;

    public static SetPayPasswordFragment newInstance(String token) {
        SetPayPasswordFragment fragment = new SetPayPasswordFragment();
        Bundle args = new Bundle();
        args.putString("token", token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_set_pay_pwd;
    }

    @Override
    protected View getTargetLayout() {
        return getView();
    }

    @Override
    public IBasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pwdEdit = (EditText) view.findViewById(R.id.et_pay_pwd);
        hintView = (TextView) view.findViewById(R.id.tv_pay_pwd_hint);
        view.findViewById(R.id.btn_pay_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String pwd = pwdEdit.getText().toString();
        // Exactly six digits: "12345" or "12a456" brings the prompt back and leaves the state as
        // it was.
        if (!pwd.matches("\\d{6}")) {
            showMessage(getString(R.string.rp_pay_pwd_set));
        } else if (firstPwd == null) {
            firstPwd = pwd;
            // Cleared so the second entry starts from an empty field.
            pwdEdit.setText("");
            hintView.setText(R.string.rp_pay_pwd_again);
            ((RPBankCardActivity) getActivity()).setStep(2);
        } else if (firstPwd.equals(pwd)) {
            RedPacket.getInstance().setPayPassword(getArguments().getString("token"), pwd);
            showMessage(getString(R.string.rp_pay_pwd_done));
            getActivity().finish();
        } else {
            showMessage(getString(R.string.rp_pay_pwd_mismatch));
            // A mismatch reuses handleBackPressed, so the user types both entries again.
            handleBackPressed();
        }
    }

    /** Back to the first entry. */
    public void handleBackPressed() {
        // Public so the host can call it; it casts getActivity() to RPBankCardActivity, so the
        // host must be one.
        firstPwd = null;
        pwdEdit.setText("");
        hintView.setText(R.string.rp_pay_pwd_set);
        ((RPBankCardActivity) getActivity()).setStep(1);
    }
}
