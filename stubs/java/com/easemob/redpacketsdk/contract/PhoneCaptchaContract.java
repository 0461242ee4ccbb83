// Stand-in for the red-packet SDK (com.easemob.redpacketsdk.contract.PhoneCaptchaContract): the SMS
// code step of binding a bank card.
package com.easemob.redpacketsdk.contract;

import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.presenter.IBasePresenter;

public interface PhoneCaptchaContract {

    interface View {

        void onBindCardError(String errorCode, String error);

        void onCardVerifyError(String errorCode, String error);

        /** A code was sent; billRef identifies it in the verify request. */
        void startCountdown(String billRef);

        /** The card is bound; the token lets the user set a pay password. */
        void toSetPayPwd(String token);
    }

    interface Presenter<V> extends IBasePresenter<V> {

        void bindBankCard(BankInfo bankInfo);

        void bindCardVerify(BankInfo bankInfo);

        void updateSetting();
    }
}
