/*
 * Adds a bank card: on save it passes the trimmed text of the field bound to et_postal_code to the
 * presenter's addBank. The presenter's onSuccess callback closes the screen.
 */
package com.norbevo.baozhang.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.mvp.presenter.AddBankCardPresenter;
import com.norbevo.baozhang.mvp.view.AddBankCardView;

import butterknife.BindView;
import butterknife.OnClick;

public class AddBankCardActivit extends BaseActivity<AddBankCardPresenter> implements AddBankCardView {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_postal_code)
    EditText etPostalCode;


    @Override
    protected AddBankCardPresenter createPresenter() {
        return new AddBankCardPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activit_add_bank_card;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("添加银行卡");
    }

    @OnClick({R.id.fallback, R.id.tv_add_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.tv_add_save:
                // No check runs here, so the presenter receives the trimmed text even when it is
                // empty.
                String cardNum = etPostalCode.getText().toString().trim();
                mPresenter.addBank(cardNum);

                break;

        }
    }

    @Override
    public void onSuccess() {
        // BankCardActivity fetches the card again in onResume, so the new card shows after this
        // screen closes.
        finish();
    }
}
