/*
 * Extends BaseView with callbacks for bank card, SMS, withdrawal and cash results, each typed by
 * the model it carries.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.BankCardModel;
import com.norbevo.baozhang.model.SmsModel;
import com.norbevo.baozhang.model.WithdrawalModel;
import com.norbevo.baozhang.model.WithdrawalRecordModel;

public interface BankCardView  extends BaseView {
    void onSuccess();
    /**
     * Overloads the no-argument onSuccess, so an implementer must provide both forms.
     */
    void onSuccess(BankCardModel bankCardModel);
    void onSmsModel( SmsModel smsModel);
    void onWithdrawal(WithdrawalModel withdrawalModel);
    void onWithdrawalRecordModel(WithdrawalRecordModel withdrawalRecordModel );//提现记录
    /**
     * Receives only a String identifier rather than a model object.
     */
    void onCashOriginate(String payCashTurnoverId);
}
