/*
 * Screen for entering a six-character SMS captcha while binding a bank card: it shows the
 * formatted phone number, runs a resend countdown and sends the card data through
 * PhoneCaptchaContract.Presenter. Resend calls bindBankCard, and startCountdown then stores the
 * new billRef on bankInfo and restarts the countdown. Confirm copies the typed code into
 * bankInfo.smsCode and calls bindCardVerify, and toSetPayPwd handles success. The two error
 * callbacks show a status-7 PayTipsDialog, and bindFromTag decides whether success closes the
 * activity or moves on to setting a pay password.
 */
package com.easemob.redpacketui.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.contract.PhoneCaptchaContract;
import com.easemob.redpacketsdk.presenter.IBasePresenter;
import com.easemob.redpacketsdk.presenter.impl.PhoneCaptchaPresenter;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.base.BaseFragment;
import com.easemob.redpacketui.utils.CountDownTask;
import com.easemob.redpacketui.utils.StringUtils;

/**
 * PhoneCaptchaFragment
 */
public class PhoneCaptchaFragment extends BaseFragment implements View.OnClickListener, PhoneCaptchaContract.View {

    private EditText captchaInput;
    private Button captchaConfirmButton;

    private CountDownTask countDownTask;
    /**
     * The same handler posts, removes and re-posts countDownTask, so a restart can cancel the
     * pending run.
     */
    private Handler handler = new Handler();
    private BankInfo bankInfo;
    /**
     * Stays 5 only when the fragment has no arguments; toSetPayPwd branches on it.
     */
    private int bindFromTag = 5;

    public static PhoneCaptchaFragment newInstance(BankInfo bankInfo, int bindFromTag) {
        PhoneCaptchaFragment fragment = new PhoneCaptchaFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bank_card_info", bankInfo);
        bundle.putInt("bind_from_tag", bindFromTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getTargetLayout() {
        // Looks the layout up in the fragment's root view, so it works only once the view exists.
        return getView().findViewById(R.id.target_layout);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState ) {
        if (getArguments() != null) {
            bankInfo = getArguments().getParcelable("bank_card_info");
            bindFromTag = getArguments().getInt("bind_from_tag");
        }
        TextView captchaName = (TextView) view.findViewById(R.id.tv_captcha_name);
        captchaInput = (EditText) view.findViewById(R.id.ed_input_captcha);
        TextView tvResendCaptcha = (TextView) view.findViewById(R.id.tv_resend_captcha);
        captchaConfirmButton = (Button) view.findViewById(R.id.btn_captcha_confirm);

        countDownTask = new CountDownTask(context, tvResendCaptcha, getString(R.string.str_resend));
        // The countdown first runs one second after setup; startCountdown later restarts the same
        // task.
        handler.postDelayed(countDownTask,1000);
        captchaName.setText(String.format(getString(R.string.captcha_send_phone),
                StringUtils.formatPhoneNumber(bankInfo.phoneNo)));
        captchaConfirmButton.setOnClickListener(this);
        tvResendCaptcha.setOnClickListener(this);
        view.findViewById(R.id.tv_not_receive_msg).setOnClickListener(this);

        //监听输入
        captchaConfirmButton.setEnabled(false);
        captchaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 6 enables confirm; 5 or 7 characters leave it disabled.
                if (s.toString().length() == 6) {
                    captchaConfirmButton.setEnabled(true);
                } else {
                    captchaConfirmButton.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_phone_captcha;
    }

    @Override
    public IBasePresenter getPresenter() {
        // Each call builds a new PhoneCaptchaPresenter.
        return createPresenter();
    }

    public PhoneCaptchaContract.Presenter<PhoneCaptchaContract.View> createPresenter() {
        return new PhoneCaptchaPresenter();
    }

    @Override
    public void onBindCardError(String errorCode, String error) {
        hideLoading();
        // Status 7 gives a single OK button with the error text; the dialog is skipped if the
        // fragment is already detached.
        PayTipsDialog payTipsDialog = PayTipsDialog.newInstance(7,error);
        if (getActivity() != null) {
            payTipsDialog.show(fragmentManagerOf(getActivity()),"tipsDialog");
        }
    }

    @Override
    public void onCardVerifyError(String errorCode, String error) {
        hideLoading();
        PayTipsDialog payTipsDialog = PayTipsDialog.newInstance(7,error);
        if (getActivity() != null) {
            payTipsDialog.show(fragmentManagerOf(getActivity()),"tipsDialog");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_not_receive_msg) {
            HintDialog hintDialog = HintDialog.newInstance(getString(R.string.msg_no_receive_captcha_hint), 100);
            if (getActivity() != null) {
                hintDialog.show(fragmentManagerOf(getActivity()), "HintMessageDialog");
            }
        }
        // Resend repeats the bind request with the same bankInfo; on success the presenter calls
        // startCountdown.
        if (id == R.id.tv_resend_captcha) {
            ((PhoneCaptchaContract.Presenter) presenter).bindBankCard(bankInfo);
            showLoading();
        }
        if (id == R.id.btn_captcha_confirm) {
            // The code is sent inside bankInfo together with the billRef from the latest
            // startCountdown.
            bankInfo.smsCode = captchaInput.getText().toString();
            ((PhoneCaptchaContract.Presenter) presenter).bindCardVerify(bankInfo);
            showLoading();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the countdown once the fragment leaves its activity, so the task no longer drives
        // the resend view.
        if (countDownTask != null) {
            countDownTask.stop();
        }
    }

    @Override
    public void startCountdown(String billRef) {
        hideLoading();
        bankInfo.billRef = billRef;
        showMessage(context.getString(R.string.str_send_sms_code));
        // Stopping and removing pending posts before re-posting leaves one scheduled copy of the
        // task, which runs one second later.
        if (countDownTask != null) {
            countDownTask.stop();
            handler.removeCallbacks(countDownTask);
            handler.postDelayed(countDownTask,1000);
        }
    }

    @Override
    public void toSetPayPwd(String token) {
        hideLoading();
        resetState();
        ((PhoneCaptchaContract.Presenter) presenter).updateSetting();
        // Tags 7, 2 and 6 only finish the activity, and tag 5 finishes with RESULT_OK and the
        // original intent. Any other tag stays in the host, which must then be RPBankCardActivity.
        // For example, tag 4, which PayTipsDialog status 6 passes, sets step 1 and adds
        // SetPayPasswordFragment with the token.
        if (bindFromTag == 7 || bindFromTag == 2 || bindFromTag == 6) {
            getActivity().finish();
        } else if (bindFromTag == 5) {
            getActivity().setResult(Activity.RESULT_OK, getActivity().getIntent());
            getActivity().finish();
        } else {
            ((RPBankCardActivity)getActivity()).setBarTitle(context.getString(R.string.title_set_pay_pwd));
            ((RPBankCardActivity)getActivity()).setStep(1);
            getFragmentManager().beginTransaction().add(R.id.bc_fragment_container, SetPayPasswordFragment.newInstance(token), "set_pay_password").commit();
        }
    }
}
