/*
 * Shows the amount due for an order and offers a back button. initData reads a ConfirmModel passed
 * in the starting Intent and shows its pay price. No presenter is created for this screen.
 */
package com.norbevo.baozhang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.ConfirmModel;

import butterknife.BindView;
import butterknife.OnClick;

public class PayOrdeActivity extends BaseActivity {


    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.rv_pay_ic_alipay)
    RelativeLayout rvPayIcAlipay;
    @BindView(R.id.rv_pay_ic_wechat)
    RelativeLayout rvPayIcWechat;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_ic_finish)
    ImageView ivIcFinish;
    private ConfirmModel confirmModel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_orde;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }

    @Override
    protected void initData() {

        fallback.setVisibility(View.VISIBLE);
        title.setText("支付订单");

        // The starting Intent must carry extras with a Serializable ConfirmModel under "confirm".
        // If there are no extras, getExtras() returns null and this line throws.
        confirmModel = (ConfirmModel) getIntent().getExtras().getSerializable("confirm");

        // For example, a pay price of "99.00" is shown as "￥99.00".
        tvPayAmount.setText("￥" + confirmModel.getPayPrice());
    }


    @OnClick({R.id.fallback})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;

            default:
                break;
        }

    }


}
