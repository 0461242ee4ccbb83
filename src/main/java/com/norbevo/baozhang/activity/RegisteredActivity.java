/*
 * One screen serves three flows chosen by the "type" extra: TYPE_DETAIL registers, TYPE_BIN binds
 * a phone number, and anything else resets the password. initData sets the title and button text
 * and hides the sections a flow does not use. The same type picks the captcha purpose code and the
 * presenter call that submit makes. Presenter callbacks start a 60-second resend countdown, open
 * the agreement text, or toast and close after success.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.ProtocolModel;
import com.norbevo.baozhang.model.RegCaptchaModel;
import com.norbevo.baozhang.model.UserModel;
import com.norbevo.baozhang.mvp.presenter.RegisteredPresenter;
import com.norbevo.baozhang.mvp.view.RegisteredView;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.FormatUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 注册（type=detail）、忘记密码（type 为空）、微信登录后绑定手机号（type=bindPhone）
 */
public class RegisteredActivity extends BaseActivity<RegisteredPresenter> implements RegisteredView {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_pwd_again)
    EditText etPwdAgain;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.ck_agreement)
    CheckBox ckAgreement;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private String type;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;

    @Override
    protected RegisteredPresenter createPresenter() {
        return new RegisteredPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_registered;
    }

    @Override
    protected void initData() {
        // An extras bundle is required. A missing "type" key gives null, which matches neither
        // constant and falls through to the password-reset flow.
        type = getIntent().getExtras().getString("type");
        fallback.setVisibility(View.VISIBLE);
        if (Constant.TYPE_DETAIL.equalsIgnoreCase(type)) {
            title.setText("注册");
            tvSubmit.setText("注册");
        } else if (Constant.TYPE_BIN.equalsIgnoreCase(type)) {
            title.setText("绑定手机号");
            tvSubmit.setText("绑定");
            llPwd.setVisibility(View.GONE);
            llAgreement.setVisibility(View.GONE);
        } else {
            title.setText("忘记密码");
            tvSubmit.setText("确定");
            llAgreement.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.fallback, R.id.tv_get_code, R.id.tv_agreement, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.tv_get_code:
                String phone = etPhone.getText().toString().trim();
                if (!FormatUtil.isMobileNO(phone)) {
                    showToast(getResources().getString(R.string.phonempty));
                    return;
                }
                // Captcha purpose codes: "1" for registration, "3" for binding and "2" for
                // password reset.
                mPresenter.regCaptcha(phone, Constant.TYPE_DETAIL.equalsIgnoreCase(type) ? "1" : Constant.TYPE_BIN.equalsIgnoreCase(type) ? "3" : "2");
                break;
            case R.id.tv_agreement:
                mPresenter.getProtocol("1");
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: phone format, then code present.
     * Binding stops there. The other flows continue with password length, matching confirmation,
     * and for registration the agreement checkbox.
     */
    private void submit() {
        String phone = etPhone.getText().toString().trim();
        if (!FormatUtil.isMobileNO(phone)) {
            showToast(getResources().getString(R.string.phonempty));
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        // Binding needs no password, which matches its hidden password section.
        if (Constant.TYPE_BIN.equalsIgnoreCase(type)) {
            mPresenter.bindPhone(phone, code);
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        // Length is counted after trim, so "  abcde " counts as 5 and is rejected, while 15
        // characters are still accepted.
        if (pwd.length() < 6 || pwd.length() > 15) {
            showToast(getResources().getString(R.string.pwdempty));
            return;
        }
        if (!pwd.equals(etPwdAgain.getText().toString().trim())) {
            showToast("两次密码不一致");
            return;
        }
        if (Constant.TYPE_DETAIL.equalsIgnoreCase(type)) {
            if (!ckAgreement.isChecked()) {
                showToast("请阅读并同意用户注册协议");
                return;
            }
            mPresenter.userRegister(phone, code, pwd);
        } else {
            mPresenter.forgetPassword(phone, code, pwd);
        }
    }

    @Override
    public void onRegCaptchaSuccess(BaseModel<RegCaptchaModel> regCaptchaModel) {
        showToast("验证码已发送");
        // Disabled before the timer starts, so the code cannot be requested again during the
        // countdown.
        tvGetCode.setEnabled(false);
        // Ticks every second for 60 s. onTick shows whole seconds by integer division, so 59400 ms
        // left shows 59. onFinish restores the button.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    public void onUserRegister(BaseModel<UserModel> userModel) {
        // One callback serves all three flows: the toast depends on type, and the screen always
        // finishes.
        if (Constant.TYPE_DETAIL.equalsIgnoreCase(type)) {
            showToast("注册成功");
        } else if (Constant.TYPE_BIN.equalsIgnoreCase(type)) {
            showToast("绑定成功，请重新登录");
        } else {
            showToast("密码修改成功");
        }
        finish();
    }

    @Override
    public void onProtocol(BaseModel<ProtocolModel> protocolModel) {
        Bundle bundle = new Bundle();
        // The protocol title goes under "type" and its body under "content" for AgreementActivity.
        bundle.putString("type", protocolModel.getData().getTitle());
        bundle.putString("content", protocolModel.getData().getContent());
        startActivity(AgreementActivity.class, bundle);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick from touching views of a destroyed activity. timer is null if no
        // code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
