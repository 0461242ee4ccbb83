/*
 * Withdraws wallet balance to a bound bank card. Each onResume asks the presenter for the card
 * list and the fee; the callbacks then set isBank and commission. The withdraw button validates
 * the amount and shows the net amount after the fee; confirming calls cashOriginate, whose
 * turnover id arrives in onCashOriginate. onSmsModel asks for the SMS code and passes it, the sms
 * data and that id to cash, and onSuccess() ends the flow. Tapping the card row opens the
 * bank-card binding page only while no card is bound.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.dialog.dialog.ConfirmDialog;
import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.BankCardModel;
import com.norbevo.baozhang.model.SmsModel;
import com.norbevo.baozhang.model.WithdrawalModel;
import com.norbevo.baozhang.model.WithdrawalRecordModel;
import com.norbevo.baozhang.mvp.presenter.BankCardPresenter;
import com.norbevo.baozhang.mvp.view.BankCardView;
import com.norbevo.baozhang.utils.Constant;

import java.text.DecimalFormat;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 提现
 */

public class WithdrawalActivity extends BaseActivity<BankCardPresenter> implements BankCardView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_withdrawal)
    TextView tvWithdrawal;
    @BindView(R.id.et_amount)
    EditText etAmount;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_formalities)
    TextView tvFormalities;
    @BindView(R.id.tv_btn_withdrawal)
    TextView tvBtnWithdrawal;
    /**
     * Set by onSuccess(BankCardModel) and cleared only by error 20111; it gates both the withdraw
     * button and the card row.
     */
    boolean isBank;//是否绑定了银行卡
    /**
     * Read from the "title" extra; the "all" button copies it into the amount field as is.
     */
    String availableAmount;//提现金额
    /**
     * Set by onCashOriginate and sent with the SMS code in cash; null until that callback arrives.
     */
    String mPayCashTurnoverId;//   交易唯一订单号
    /**
     * Fee in parts per thousand from onWithdrawal; 0 until then, so an early preview shows no
     * deduction.
     */
    int commission;//手续费

    @Override
    protected BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawa;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("提现");
        save.setVisibility(View.VISIBLE);
        save.setText("提现记录");
        availableAmount = getIntent().getExtras().getString("title");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a card bound on the web page shows up on return.
        mPresenter.getBanklist();
        mPresenter.getWithdrawalMinimum();
    }

    @OnClick({R.id.fallback, R.id.tv_all, R.id.tv_btn_withdrawal, R.id.rv_my_wallet, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.save:
                startActivity(WithdrawalRecordActivity.class);
                break;
            case R.id.tv_all:
                etAmount.setText(availableAmount);
                break;
            case R.id.tv_btn_withdrawal:
                if (!isBank) {
                    showLongToast("请先绑定银行卡");
                    return;
                }
                final String amountText = etAmount.getText().toString().trim();
                if (TextUtils.isEmpty(amountText)) {
                    showToast("请输入提现金额");
                    return;
                }
                double amount;
                try {
                    amount = Double.valueOf(amountText);
                } catch (NumberFormatException e) {
                    // Unparsable text becomes 0 and is rejected by the check below.
                    amount = 0;
                }
                if (amount <= 0) {
                    showToast("请输入有效的提现金额");
                    return;
                }
                // Per-thousand fee: with commission 6 and amount 100, 100 - 6 × 100 / 1000 = 99.4,
                // shown as "99.40". The preview is for display only.
                double arrivalAmount = amount - Double.valueOf(commission) * amount / 1000;
                DecimalFormat df = new DecimalFormat("0.00");
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setLogoImg(R.mipmap.dialog_notice).setMsg("到账金额" + df.format(arrivalAmount) + "元");
                confirmDialog.setClickListener(new ConfirmDialog.OnBtnClickListener() {
                    @Override
                    public void ok() {
                        // The entered text is sent, not the net amount.
                        mPresenter.cashOriginate(amountText);

                    }

                    @Override
                    public void cancel() {

                    }
                });
                confirmDialog.show();
                break;
            case R.id.rv_my_wallet:
                if (isBank) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("title", "绑定银行卡");
                // The token is appended straight after bindingUrl, followed by "&userId=".
                bundle.putString("url", BaseContent.bindingUrl + Constant.userModel.getToken() + "&userId=" + Constant.userModel.getUserId());
                startActivity(WebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onWithdrawalRecordModel(WithdrawalRecordModel withdrawalRecordModel) {
    }

    @Override
    public void onErrorCode(BaseModel model) {
        super.onErrorCode(model);
        // Only this error code marks the card as unbound; other errors leave isBank as it was.
        if (model.getErrcode() == 20111) {
            isBank = false;
        }
    }

    @Override
    public void onSuccess(BankCardModel bankCardModel) {
        isBank = true;
        // Shows the last four digits, so cardNo must be at least four characters long. Example:
        // "6222021234567890" gives "(7890)".
        tvTitle.setText(bankCardModel.getBankName() + bankCardModel.getCardType() + "(" + bankCardModel.getCardNo().substring(bankCardModel.getCardNo().length() - 4) + ")");
    }

    @Override
    public void onSuccess() {
        showToast("提现成功");
        etAmount.setText("");
        finish();
    }

    @Override
    public void onWithdrawal(WithdrawalModel withdrawalModel) {
        commission = withdrawalModel.getCommission();
        tvFormalities.setText(String.format(getResources().getString(R.string.msg_formalities), withdrawalModel.getCommission() + ""));
    }

    @Override
    public void onCashOriginate(String payCashTurnoverId) {
        mPayCashTurnoverId = payCashTurnoverId;
    }

    @Override
    public void onSmsModel(final SmsModel smsModel) {
        showToast("验证码发送成功");
        final MyAlertInputDialog myAlertInputDialog =
                new MyAlertInputDialog(WithdrawalActivity.this).builder()
                        .setTitle("请输入验证码").setCancelable(false).setEditText("");
        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the sms reply's id, date and user id, the entered code and the stored
                // turnover id; the last argument "1" matches the one passed to sms.
                mPresenter.cash(smsModel.getSendId(), smsModel.getSendDate(), smsModel.getUserDetailsId() + "", myAlertInputDialog.getResult(), mPayCashTurnoverId, "1");
                myAlertInputDialog.dismiss();
            }
        }).setNegativeButton("重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a new code; its reply calls onSmsModel again, which opens a new dialog.
                mPresenter.sms("1");
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }
}
