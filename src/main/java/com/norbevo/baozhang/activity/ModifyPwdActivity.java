/*
 * Changes the login password. Despite their ids, the three fields hold the old password, the new
 * password and its confirmation, and each is capped at 14 characters. The "type" extra chooses the
 * title, and only type "1" sends updatePassword to the presenter. When onUpdatePasswordSuccess
 * runs, the chat session is logged out, the saved auto-login credentials are cleared,
 * LoginActivity opens and every activity tracked by appManager is finished.
 */
package com.norbevo.baozhang.activity;

import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.chatui.DemoHelper;
import com.norbevo.baozhang.mvp.presenter.PayPwdSetupPresenter;
import com.norbevo.baozhang.mvp.view.PayPwdSetupView;

import butterknife.BindView;
import butterknife.OnClick;

public class ModifyPwdActivity extends BaseActivity<PayPwdSetupPresenter> implements PayPwdSetupView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_ipu_pwd)
    EditText etIpuPwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    private String type;
    /**
     * One filter array is shared by all three fields and limits each to 14 characters.
     */
    InputFilter[] filters = {new InputFilter.LengthFilter(14)};

    @Override
    protected PayPwdSetupPresenter createPresenter() {
        return new PayPwdSetupPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void initData() {
        // The intent must carry extras with a "type" string; missing extras or a null type throw
        // here or on the next line.
        type = getIntent().getExtras().getString("type");
        title.setText(type.equalsIgnoreCase("1") ? "修改密码" : "修改支付密码");
        fallback.setVisibility(View.VISIBLE);
        etPhone.setFilters(filters);
        etCode.setFilters(filters);
        etIpuPwd.setFilters(filters);
    }


    @OnClick({R.id.fallback, R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.tv_login:
                String oldPwd = etPhone.getText().toString().trim();
                // The old and new passwords must each be 6 to 15 characters after trimming, and
                // both failures reuse the pwdempty message.
                if (TextUtils.isEmpty(oldPwd)||oldPwd.length() < 6||oldPwd.length() > 15) {
                    Toast.makeText(this, getResources().getString(R.string.pwdempty), Toast.LENGTH_SHORT).show();
                    return;
                }
                String newPwd = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(newPwd)||newPwd.length() < 6||newPwd.length() > 15) {
                    Toast.makeText(this, getResources().getString(R.string.pwdempty), Toast.LENGTH_SHORT).show();
                    return;
                }
                String confirmPwd = etIpuPwd.getText().toString().trim();
                // The confirmation must match exactly, and the confirmed value is the one sent.
                if (!newPwd.equals(confirmPwd)) {
                    Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (type.equalsIgnoreCase("1")) {
                    mPresenter.updatePassword(oldPwd, confirmPwd);
                }
                break;

        }
    }

    @Override
    public void onSuccess() {
        finish();
    }

    @Override
    public void onUpdatePasswordSuccess(String message) {
        showToast(message);
        // Chat logout is called with false and no callback, so the preference wipe and navigation
        // run straight away without waiting for it.
        DemoHelper.getInstance().logout(false,null);
        SharedPreferences sp = App.getContext().getSharedPreferences("SmartFire", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("username", "");
        editor.putString("password", "");
        editor.putString("openid", "");
        editor.commit();
        // With the credentials cleared, the LoginActivity started here has nothing to auto-login
        // with and waits for manual entry.
        startActivity(LoginActivity.class);
        App.appManager.finishAllActivity();
    }
}
