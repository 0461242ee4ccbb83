/*
 * Settings screen for the payment password. It opens web pages for changing or resetting the
 * password and has a switch that turns on fingerprint payment. Turning the switch on posts
 * checkHardware, which creates the BiometricPromptManager and checks the device, then asks the
 * presenter for the password. The presenter's onPaySuccess callback passes the password to
 * openFingerLogin, which shows the prompt. It encrypts the password with the cipher from the
 * authentication result, caches the Base64 ciphertext and IV in ACache, and stores a per-user flag
 * in SharedPreferences. Any hardware refusal, exception, error or cancel sets the switch back off.
 */
package com.norbevo.baozhang.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.suke.widget.SwitchButton;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.biometric.ACache;
import com.norbevo.baozhang.biometric.BiometricPromptManager;
import com.norbevo.baozhang.model.PayPasswordModel;
import com.norbevo.baozhang.mvp.presenter.PayPwdPresenter;
import com.norbevo.baozhang.mvp.view.PayPwdView;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.LogUtils;

import javax.crypto.Cipher;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 支付密码
 */
public class PayPwdActivity extends BaseActivity<PayPwdPresenter> implements PayPwdView {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.rv_set_pwd)
    RelativeLayout rvSetPwd;
    @BindView(R.id.rv_forget_pwd)
    RelativeLayout rvForgetPwd;
    @BindView(R.id.bluetoothSmartSwitch)
    SwitchButton bluetoothSmartSwitch;

    private ACache aCache;
    /**
     * Created lazily in checkHardware, which must run before openFingerLogin uses it.
     */
    private BiometricPromptManager mManager;
    boolean bluetoo ;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_pwd;
    }



    @Override
    protected PayPwdPresenter createPresenter() {

        return new PayPwdPresenter(this);
    }

    /**
     * 监听点击事件
     */
    @OnClick({R.id.fallback, R.id.rv_set_pwd, R.id.rv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.rv_set_pwd: {

                Bundle bundle = new Bundle();
                bundle.putString("title", "修改支付密码");
                // The web page address is the base path with the current user's id appended, so
                // Constant.userModel must already be set.
                bundle.putString("url", BaseContent.modifyPwd + Constant.userModel.getUserId());
                startActivity(WebViewActivity.class, bundle);
            }

            break;

            case R.id.rv_forget_pwd: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "忘记支付密码");
                bundle.putString("url", BaseContent.forgetPwd + Constant.userModel.getUserId());
                startActivity(WebViewActivity.class, bundle);
            }
            break;
        }
    }

    /**
     * If the biometric prompt is not enabled, nothing is shown and the switch keeps its current
     * state.
     */
    private void openFingerLogin(final String pwd) {
        if (mManager.isBiometricPromptEnable()) {
            mManager.authenticate(false, new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {
                }

                @Override
                public void onSucceeded(FingerprintManager.AuthenticationResult result) {
                    try {
                        // The cipher comes from the authenticated CryptoObject, so it can only
                        // encrypt after the user has passed the fingerprint check.
                        Cipher cipher = result.getCryptoObject().getCipher();
                        // pwd.getBytes() uses the platform default charset. Any later decryption
                        // must use the same charset and the IV saved below.
                        byte[] encrypted = cipher.doFinal(pwd.getBytes());
                        LogUtils.i("test", "设置指纹时保存的加密密码: " + Base64.encodeToString(encrypted, Base64.URL_SAFE));
                        aCache.put("pwdEncode", Base64.encodeToString(encrypted, Base64.URL_SAFE));
                        byte[] iv = cipher.getIV();
                        LogUtils.i("test", "设置指纹时保存的加密IV: " + Base64.encodeToString(iv, Base64.URL_SAFE));
                        // The IV is saved next to the ciphertext because the cipher chooses it
                        // here and the same IV is needed to decrypt.
                        aCache.put("iv", Base64.encodeToString(iv, Base64.URL_SAFE));
                        showLongToast("开通成功");
                        SharedPreferences sp = getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // The flag key is Constant.BLUETOO_KEY plus the user id, so each user on
                        // the device has a separate fingerprint-payment flag. commit writes
                        // synchronously before the method returns.
                        editor.putBoolean(Constant.BLUETOO_KEY+Constant.userModel.getUserId(), true);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If encryption or storage fails, the switch is turned off to show that
                        // fingerprint payment was not enabled.
                        bluetoothSmartSwitch.setChecked(false);
                    }
                }

                @Override
                public void onSucceeded(BiometricPrompt.AuthenticationResult result) {
                    try {
                        Cipher cipher = result.getCryptoObject().getCipher();
                        byte[] encrypted = cipher.doFinal(pwd.getBytes());
                        LogUtils.i("test", "设置指纹保存的加密密码: " + Base64.encodeToString(encrypted, Base64.URL_SAFE));
                        aCache.put("pwdEncode", Base64.encodeToString(encrypted, Base64.URL_SAFE));
                        byte[] iv = cipher.getIV();
                        LogUtils.i("test", "设置指纹保存的加密IV: " + Base64.encodeToString(iv, Base64.URL_SAFE));
                        aCache.put("iv", Base64.encodeToString(iv, Base64.URL_SAFE));
                        showLongToast("开通成功");
                        SharedPreferences sp = getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean(Constant.BLUETOO_KEY+Constant.userModel.getUserId(), true);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        bluetoothSmartSwitch.setChecked(false);
                    }
                }

                @Override
                public void onFailed() {
                }

                @Override
                public void onError(int code, String reason) {
                    // An error or a cancel both leave fingerprint payment disabled by unchecking
                    // the switch.
                    bluetoothSmartSwitch.setChecked(false);
                }

                @Override
                public void onCancel() {
                    bluetoothSmartSwitch.setChecked(false);
                }
            });
        }
    }

    @Override
    protected void initData() {

        // The application context is used for the cache, so it is not tied to this activity's
        // lifetime.
        aCache = ACache.get(App.getContext());

        fallback.setVisibility(View.VISIBLE);
        title.setText("支付密码");
        // Turning the switch on starts enabling fingerprint payment. Posted, because the switch may
        // not be set back inside its own listener.
        bluetoothSmartSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            // Unchecking does nothing here. Turning fingerprint payment off does not clear the
            // cached ciphertext or the stored flag.
            if (isChecked) {
                view.post(this::checkHardware);
            }
        });


    }

    private void checkHardware() {
        // Below API 23 (M) the platform has no fingerprint API, so the switch is turned back off
        // straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showLongToast("手机硬件不支持指纹支付");
            bluetoothSmartSwitch.setChecked(false);
            return;
        }
        if (mManager == null) {
            mManager = BiometricPromptManager.from(this);
        }
        // All three conditions must hold: a sensor, at least one enrolled fingerprint and a secure
        // lock screen. If any one is missing, the request is refused.
        if (!mManager.isHardwareDetected()
                || !mManager.hasEnrolledFingerprints()
                || !mManager.isKeyguardSecure()) {
            showLongToast("手机硬件不支持指纹支付");
            bluetoothSmartSwitch.setChecked(false);
        } else {
            // Does not open the prompt directly. The password arrives later through onPaySuccess,
            // which then calls openFingerLogin.
            mPresenter.getPassword();
        }
    }

    @Override
    public void onPaySuccess(PayPasswordModel model) {
        openFingerLogin(model.getPassword());
    }

    @Override
    public SwitchButton getSwitchButton() {
        return bluetoothSmartSwitch;
    }
}
