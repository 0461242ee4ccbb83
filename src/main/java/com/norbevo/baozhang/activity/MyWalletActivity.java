/*
 * Shows the user's wallet balance and sends each wallet row to its own screen. On every resume the
 * presenter is asked for the account. Its callback, onSelectAccount, stores the returned model and
 * writes the available amount into tvAvailableSum. onClick reads that stored model for the
 * withdrawal row, so withdrawal opens only after a balance has arrived. The detail,
 * transfer-record and income-record rows all open DetailRecordActivity and differ only in the
 * title and type strings they pass.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hb.dialog.dialog.ConfirmDialog;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.MyWalletModel;
import com.norbevo.baozhang.mvp.presenter.MyWalletPresenter;
import com.norbevo.baozhang.mvp.view.MyWalletView;
import com.norbevo.baozhang.utils.Constant;

public class MyWalletActivity extends BaseActivity<MyWalletPresenter> implements MyWalletView {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_available)
    TextView tvAvailable;
    @BindView(R.id.tv_available_sum)
    TextView tvAvailableSum;
    @BindView(R.id.rv_to_up)
    RelativeLayout rvToUp;
    @BindView(R.id.rv_withdrawal)
    RelativeLayout rvWithdrawal;
    @BindView(R.id.rv_bank_card)
    RelativeLayout rvBankCard;
    @BindView(R.id.rv_detail)
    RelativeLayout rvDetail;
    @BindView(R.id.rv_transfer_record)
    RelativeLayout rvTransferRecord;
    @BindView(R.id.rv_envelope_record)
    RelativeLayout rvEnvelopeRecord;
    @BindView(R.id.rv_pay_pwd)
    RelativeLayout rvPayPwd;
    /**
     * Last model delivered by onSelectAccount. It is null until the first response and is replaced
     * by each later one.
     */
    private MyWalletModel myWalletModel;

    /**
     * presenter和view进行绑定
     */
    @Override
    protected MyWalletPresenter createPresenter() {
        return new MyWalletPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initData() {
        // Reveals the title bar's back row, whose click finishes this screen in onClick.
        fallback.setVisibility(View.VISIBLE);
        title.setText("我的收益");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request sits in onResume rather than initData, so the balance reloads whenever the
        // user comes back, for example after the top-up or withdrawal screen closes.
        mPresenter.getselectAccount();
    }

    /**
     * Each listed id leads to one case below; rv_zhang has no bound field, so its click is wired
     * by id alone.
     */
    @OnClick({R.id.fallback, R.id.rv_to_up, R.id.rv_withdrawal, R.id.rv_bank_card, R.id.rv_detail, R.id.rv_transfer_record, R.id.rv_envelope_record, R.id.rv_pay_pwd,R.id.rv_zhang})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.rv_to_up:
                startActivity(ToupActivity.class);
                break;
            case R.id.rv_withdrawal:
                if (myWalletModel == null) {
                    // The balance has not come yet.
                    break;
                }
                Bundle bundle1 = new Bundle();
                // The available amount travels as text under the "title" key; concatenating with
                // "" turns the value into its string form.
                bundle1.putString("title", "" + myWalletModel.getAvailableAccount());
                startActivity(WithdrawalActivity.class, bundle1);
                break;
            case R.id.fallback:
                finish();
                break;
            case R.id.rv_bank_card:
                startActivity(BankCardActivity.class);
                break;
            case R.id.rv_detail:
                Bundle bundle = new Bundle();
                bundle.putString("title", "明细");
                bundle.putString("type", "" + tvAvailableSum.getId());
                startActivity(DetailRecordActivity.class, bundle);
                break;
            case R.id.rv_transfer_record:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "转账记录");
                // The record rows hand DetailRecordActivity a fixed type code ("1" here, "9"
                // below) alongside their title.
                bundle2.putString("type", "1");
                startActivity(DetailRecordActivity.class, bundle2);
                break;
            case R.id.rv_envelope_record:
                Bundle bundle3 = new Bundle();
                bundle3.putString("title", "收益记录");
                bundle3.putString("type", "9");
                startActivity(DetailRecordActivity.class, bundle3);
                break;
            case R.id.rv_pay_pwd:
                startActivity(PayPwdActivity.class);
                break;
            case R.id.rv_zhang:
                // Reads the flag from the static Constant.userModel, which must already be set. A
                // value of 1 opens BaoZhangActivity; any other value shows a notice dialog
                // instead.
                if (Constant.userModel.getIsZhang() == 1) {
                    startActivity(BaoZhangActivity.class);
                } else {
                    ConfirmDialog confirmDialog = new ConfirmDialog(this);
                    confirmDialog.setLogoImg(R.mipmap.dialog_notice).setMsg("保账功能开发中");
                    // Both button handlers are empty, so neither button triggers any action of
                    // this screen.
                    confirmDialog.setClickListener(new ConfirmDialog.OnBtnClickListener() {
                        @Override
                        public void ok() {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    confirmDialog.show();
                }



        }
    }

    @Override
    public void onSelectAccount(MyWalletModel walletModel) {
        myWalletModel = walletModel;
        // Concatenation with "" prints the amount as its plain string form, so a double 12.5 shows
        // as "12.5", with no currency sign or fixed decimals.
        tvAvailableSum.setText("" + myWalletModel.getAvailableAccount());
    }
}
