/*
 * Shows the result of a payment. The result object and order id are read from the starting Intent.
 * The title says success or failure, and the screen also shows the payment method and the amount.
 * Buttons close the screen, return to MainActivity, or open the order's detail page.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;

import butterknife.BindView;
import butterknife.OnClick;

public class PayResultsActivity extends BaseActivity {


    @BindView(R.id.iv_pay_success)
    ImageView ivPaySuccess;
    @BindView(R.id.tv_pay_success)
    TextView tvPaySuccess;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @BindView(R.id.pay_pety)
    TextView payPety;
    @BindView(R.id.tv_view_orde)
    TextView tvViewOrde;
    @BindView(R.id.tv_return_home)
    TextView tvReturnHome;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    String orderId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_results;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

        // The Intent must carry extras with an "orderId" string and a Serializable
        // WebViewActivity.JsonRootBean under "persion". Without extras this throws.
        orderId = getIntent().getExtras().getString("orderId");
        WebViewActivity.JsonRootBean jsonRootBean = (WebViewActivity.JsonRootBean)getIntent().getExtras().getSerializable("persion");


        // A code of "0" gives "支付成功". Any other code gives "支付失败" followed by the server message,
        // for example "支付失败余额不足".
        title.setText(jsonRootBean.getCode().equalsIgnoreCase("0") ? "支付成功" : "支付失败"+jsonRootBean.getMessage());
        // A switch on a String throws if getPayMethod() returns null. Codes other than 1, 2, 3 and
        // 5 leave payPety with its layout text.
        switch (jsonRootBean.getData().getPayMethod()) {
            case "1":
                payPety.setText("微信支付");
                break;

            case "2":
                payPety.setText("支付宝支付");
                break;

            case "3":
                payPety.setText("银联支付");
                break;
            case "5":
                payPety.setText("余额支付");
                break;
            }

        // For example, a price of "20.00" is shown as "￥20.00元".
        tvPayAmount.setText("￥" +jsonRootBean.getData().getPayPrice()+"元");


        save.setText("完成");
        save.setVisibility(View.VISIBLE);

    }


    @OnClick({R.id.tv_view_orde, R.id.tv_return_home,R.id.save})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.save:
                finish();
                break;


            case R.id.tv_return_home:
                // Goes back to the existing MainActivity in the app's activity stack instead of
                // starting a new one.
                App.appManager.returnToActivity(MainActivity.class);

                break;
            case R.id.tv_view_orde:
            {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                // Passes the same orderId on to the detail screen, then closes this one so Back
                // does not return to the result page.
                startActivity(OrdeDetailsActivity.class, bundle);
                finish();
                break;
            }
            default:
                break;
        }

    }

}
