/*
 * Two-step screen for setting the payment password. The user fills the first grid and taps
 * tv_login, which hides the first section and shows a second grid for confirmation. Tapping
 * tv_again_login compares the two entries and, if they match, sends the password to the presenter.
 * The presenter's onSuccess callback closes the screen. Each grid's listener disables its button
 * while digits are being typed and enables it once the grid is full, so a step can only continue
 * with a complete entry.
 */
package com.norbevo.baozhang.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.mvp.presenter.PayPwdSetupPresenter;
import com.norbevo.baozhang.mvp.view.PayPwdSetupView;
import com.norbevo.baozhang.utils.LogUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class PayPwdSetupActivity extends BaseActivity<PayPwdSetupPresenter> implements PayPwdSetupView {


    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.gpv_custom_ui)
    GridPasswordView gpvCustomUi;
    @BindView(R.id.li_first_time)
    LinearLayout liFirstTime;
    @BindView(R.id.tv_again_login)
    TextView tvAgainLogin;
    @BindView(R.id.gpv_again_custom_ui)
    GridPasswordView gpvAgainCustomUi;
    @BindView(R.id.li_again_first_time)
    LinearLayout liAgainFirstTime;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_paypwd_setup;
    }

    @Override
    protected PayPwdSetupPresenter createPresenter() {
        return new PayPwdSetupPresenter(this);
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("设置支付密码");


        gpvCustomUi.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                LogUtils.e("rr", "正在输入密码" + tvLogin.isEnabled());
                // The guard means the button's background is only swapped on the first change
                // after it was enabled, not on every keystroke.
                if (tvLogin.isEnabled()) {
                    tvLogin.setEnabled(false);
                    tvLogin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_cancel_bj));
                }
            }

            @Override
            public void onInputFinish(String psw) {
                // onInputFinish fires when the grid is full, which is the only place the first
                // step's button is enabled.
                tvLogin.setEnabled(true);
                tvLogin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.button_bg_style));
            }
        });

        gpvAgainCustomUi.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                LogUtils.e("rr", "正在输入密码" + tvLogin.isEnabled());
                // Disables the confirm button while the second grid is incomplete, the same way
                // the first grid does.
                if (tvAgainLogin.isEnabled()) {
                    tvAgainLogin.setEnabled(false);
                    tvAgainLogin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.btn_cancel_bj));
                }
            }

            @Override
            public void onInputFinish(String psw) {
                tvAgainLogin.setEnabled(true);
                tvAgainLogin.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.drawable.button_bg_style));
            }
        });
    }

    /**
     * 监听点击事件
     */
    @OnClick({R.id.fallback, R.id.tv_login, R.id.tv_again_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;

            case R.id.tv_login: {
                // Only switches sections. The first entry stays in gpvCustomUi and is read again
                // at confirmation.
                liFirstTime.setVisibility(View.GONE);
                liAgainFirstTime.setVisibility(View.VISIBLE);
            }

            break;

            case R.id.tv_again_login: {

                // againPassword holds the confirmation entry and password the first entry.
                String againPassword = gpvAgainCustomUi.getPassWord();
                String password = gpvCustomUi.getPassWord();

                // For example, "123456" against "123465" shows the mismatch toast and keeps the
                // user on the confirmation step. The presenter is only called when the two entries
                // match.
                if (!againPassword.equalsIgnoreCase(password)) {
                    showLongToast("两次密码不一致");
                    return;
                }
                // After the match check, the confirmation entry equals the first entry, so either
                // one could be sent.
                mPresenter.forget(gpvAgainCustomUi.getPassWord());

            }
            break;
        }
    }

    @Override
    public void onSuccess() {
        // Called back from the presenter after the password is saved, and closes the setup flow.
        finish();
    }

    @Override
    public void onUpdatePasswordSuccess(String message) {

    }
}
