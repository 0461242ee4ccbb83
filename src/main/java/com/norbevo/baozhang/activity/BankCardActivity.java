/*
 * Shows the user's bank card and lets them add or delete it. Each onResume asks the presenter for
 * the card. A successful reply shows the bank, number and type with the delete control. An error
 * reply with code 20111 hides those and shows the add button instead. Deletion goes through a
 * confirmation dialog before the presenter's delete is called, and the withdrawal and SMS
 * callbacks of BankCardView are left empty here.
 */
package com.norbevo.baozhang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.dialog.myDialog.MyAlertDialog;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.BankCardModel;
import com.norbevo.baozhang.model.SmsModel;
import com.norbevo.baozhang.model.WithdrawalModel;
import com.norbevo.baozhang.model.WithdrawalRecordModel;
import com.norbevo.baozhang.mvp.presenter.BankCardPresenter;
import com.norbevo.baozhang.mvp.view.BankCardView;

import butterknife.BindView;
import butterknife.OnClick;

public class BankCardActivity extends BaseActivity<BankCardPresenter> implements BankCardView {


    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rl_navigation)
    RelativeLayout rlNavigation;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_payments)
    TextView tvPayments;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.choose)
    TextView choose;




    @Override
    protected BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("银行卡");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData means the card shows up after returning from
        // AddBankCardActivit.
        mPresenter.getBanklist();

    }

    @OnClick({R.id.fallback, R.id.tv_login,R.id.choose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.choose:
                //没有银行卡
                startActivity(AddBankCardActivit.class);

                break;

            case R.id.tv_login:
                delete();

                break;
        }
    }

    private void delete() {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder().setTitle("确认吗？").setMsg("删除银行卡").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only on the positive button; the negative button's listener is empty.
                mPresenter.delete();
            }

        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        myAlertDialog.show();
    }

    @Override
    public void onErrorCode(BaseModel model) {
        // The base handling runs first; only code 20111 also switches the screen to the add state,
        // and other codes leave the layout as it was.
        super.onErrorCode(model);
        if (model.getErrcode() == 20111) {
            choose.setVisibility(View.VISIBLE);

            choose.setBackgroundResource(R.mipmap.title_ic_add);
            rlNavigation.setVisibility(View.GONE);
            tvLogin.setVisibility(View.GONE);
        }

    }

    @Override
    public void onSuccess(BankCardModel model) {
        // This and onErrorCode set the same three views to opposite states, so a change to one
        // should be mirrored in the other.
        rlNavigation.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.VISIBLE);
        choose.setVisibility(View.GONE);
        tvTitle.setText(model.getBankName());
        tvTime.setText(model.getCardNo());
        tvPayments.setText(model.getCardType());




    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onWithdrawal(WithdrawalModel withdrawalModel) {

    }

    @Override
    public void onCashOriginate(String payCashTurnoverId) {

    }

    /**
     * 查询提现通道短信信息
     */
    @Override
    public void onSmsModel(SmsModel smsModel) {

    }

    @Override
    public void onWithdrawalRecordModel(WithdrawalRecordModel withdrawalRecordModel) {

    }
}
