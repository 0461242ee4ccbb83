/*
 * newInstance stores the caller tag, the optional charge amount and the cards already bound as
 * arguments, which initView and onClick read back. onClick checks the input locally, shows the
 * loading dialog and asks the PhoneCaptchaPresenter to bind the card. The presenter answers
 * through the PhoneCaptchaContract.View callbacks, and each one hides the loading dialog first.
 * startCountdown stores the bill reference on bankInfo and puts the code step in
 * bc_fragment_container on the back stack; errors open a PayTipsDialog instead.
 */
package com.easemob.redpacketui.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.contract.PhoneCaptchaContract;
import com.easemob.redpacketsdk.presenter.IBasePresenter;
import com.easemob.redpacketsdk.presenter.impl.PhoneCaptchaPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * First step of binding a card: the card number (12 to 19 digits, not one of the cards already
 * bound) and its phone. Next sends a code to that phone and goes on to PhoneCaptchaFragment,
 * which may be left with back. The charge amount, when given, is shown above the form.
 */
public class BindBankCardFragment extends BaseFragment implements View.OnClickListener, PhoneCaptchaContract.View {

    private EditText cardEdit;
    private EditText phoneEdit;
    /**
     * Built in onClick and completed in startCountdown, which adds billRef before passing it on;
     * null until the first valid submit.
     */
    private BankInfo bankInfo;

    public static BindBankCardFragment newInstance(int bindFrom, String chargeAmount, ArrayList<BankInfo> bankList) {
        BindBankCardFragment fragment = new BindBankCardFragment();
        Bundle args = new Bundle();
        args.putInt("bind_from_tag", bindFrom);
        args.putString("extra_charge_amount", chargeAmount);
        args.putParcelableArrayList("extra_bank_list_info", bankList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_bind_bankcard;
    }

    @Override
    protected View getTargetLayout() {
        // The whole root view, so resetState clears focus and closes the keyboard for the entire
        // form.
        return getView();
    }

    @Override
    public IBasePresenter getPresenter() {
        return new PhoneCaptchaPresenter();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        String chargeAmount = getArguments().getString("extra_charge_amount");
        TextView chargeView = (TextView) view.findViewById(R.id.tv_charge_amount);
        if (TextUtils.isEmpty(chargeAmount)) {
            chargeView.setVisibility(View.GONE);
        } else {
            chargeView.setText(String.format(getString(R.string.rp_charge_amount), chargeAmount));
        }
        cardEdit = (EditText) view.findViewById(R.id.et_card_no);
        phoneEdit = (EditText) view.findViewById(R.id.et_phone_no);
        view.findViewById(R.id.btn_bind_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String cardNo = cardEdit.getText().toString().trim();
        // The input is trimmed first, so spaces around it don't fail the check; 16 digits pass,
        // while 11 digits or a space or dash inside fail.
        if (!cardNo.matches("\\d{12,19}")) {
            showMessage(getString(R.string.rp_card_no_error));
            return;
        }
        ArrayList<BankInfo> bankList = getArguments().getParcelableArrayList("extra_bank_list_info");
        // When the list argument is absent, no duplicate check is made.
        if (bankList != null) {
            for (BankInfo card : bankList) {
                if (cardNo.equals(card.cardNo)) {
                    showMessage(getString(R.string.rp_card_bound));
                    return;
                }
            }
        }
        bankInfo = new BankInfo();
        bankInfo.cardNo = cardNo;
        bankInfo.phoneNo = phoneEdit.getText().toString().trim();
        showLoading();
        ((PhoneCaptchaContract.Presenter) presenter).bindBankCard(bankInfo);
    }

    @Override
    public void onBindCardError(String errorCode, String error) {
        hideLoading();
        // The loading dialog is hidden first so it does not stay up under the tips dialog.
        PayTipsDialog.newInstance(7, error).show(fragmentManagerOf(getActivity()), "tipsDialog");
    }

    @Override
    public void onCardVerifyError(String errorCode, String error) {
        // A failed card check is shown exactly like a failed bind.
        onBindCardError(errorCode, error);
    }

    @Override
    public void startCountdown(String billRef) {
        hideLoading();
        // Clears focus and closes the keyboard before the view is replaced.
        resetState();
        bankInfo.billRef = billRef;
        // addToBackStack(null) lets back return from the code step to this form.
        getFragmentManager().beginTransaction().replace(R.id.bc_fragment_container,
                PhoneCaptchaFragment.newInstance(bankInfo, getArguments().getInt("bind_from_tag")))
                .addToBackStack(null).commit();
    }

    /** The code is verified on the next step, which then asks for the pay password. */
    @Override
    public void toSetPayPwd(String token) {
        hideLoading();
        // Tagged "set_pay_password" so it can be found by that tag; unlike the replace in
        // startCountdown, it is not added to the back stack.
        getFragmentManager().beginTransaction().replace(R.id.bc_fragment_container,
                SetPayPasswordFragment.newInstance(token), "set_pay_password").commit();
    }
}
