// Stand-in for the red-packet SDK (com.easemob.redpacketsdk.presenter.impl.PhoneCaptchaPresenter):
// binds a bank card in memory. Results are posted to the main looper and reach the attached view.
package com.easemob.redpacketsdk.presenter.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.contract.PhoneCaptchaContract;

public class PhoneCaptchaPresenter implements PhoneCaptchaContract.Presenter<PhoneCaptchaContract.View> {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PhoneCaptchaContract.View view;
    public PhoneCaptchaPresenter() {
    }

    @Override
    public void attach(PhoneCaptchaContract.View view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * "Sends" a code to the card's phone: startCountdown(billRef), or onBindCardError when the card
     * has no phone number.
     */
    @Override
    public void bindBankCard(BankInfo bankInfo) {
        final String phoneNo = bankInfo == null ? null : bankInfo.phoneNo;
        post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(phoneNo)) {
                    view.onBindCardError("-1", "手机号码不能为空");
                    return;
                }
                view.startCountdown("BR" + System.currentTimeMillis());
            }
        });
    }

    /**
     * Accepts a 6-digit code on a card that carries the bill reference of a sent code, binds the
     * card (RedPacket.getBankCards) and reports toSetPayPwd(token); anything else reports
     * onCardVerifyError.
     */
    @Override
    public void bindCardVerify(BankInfo bankInfo) {
        final String smsCode = bankInfo == null ? null : bankInfo.smsCode;
        final String billRef = bankInfo == null ? null : bankInfo.billRef;
        post(new Runnable() {
            @Override
            public void run() {
                if (smsCode == null || !smsCode.matches("\\d{6}")) {
                    view.onCardVerifyError("-1", "验证码错误");
                    return;
                }
                if (TextUtils.isEmpty(billRef)) {
                    view.onCardVerifyError("-1", "请先获取验证码");
                    return;
                }
                RedPacket.getInstance().getBankCards().add(bankInfo);
                view.toSetPayPwd("TK" + System.currentTimeMillis());
            }
        });
    }

    /** Nothing to refresh: the settings are fixed in memory (RPPreferenceManager). */
    @Override
    public void updateSetting() {
    }

    private void post(final Runnable task) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    task.run();
                }
            }
        });
    }
}
